/*
 * The presenter takes a request map, but the View adds nothing to BaseContract.BaseView, so this
 * contract defines no result callback.
 */
package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;

import java.util.Map;

public interface QBookInitContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getQBookInit(Map<String, Object> params);
    }

    interface View extends BaseContract.BaseView {

    }

}
