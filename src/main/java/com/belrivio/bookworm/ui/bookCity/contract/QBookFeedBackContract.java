/*
 * The presenter sends feedback as a free-form parameter map, and the view's showFeedBack callback
 * carries no data.
 */
package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;

import java.util.Map;

public interface QBookFeedBackContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getQBookFeedBack(Map<String, Object> params);
    }

    interface View extends BaseContract.BaseView {
        public void showFeedBack();
    }

}
