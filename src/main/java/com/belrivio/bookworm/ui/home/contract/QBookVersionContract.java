/*
 * Pairs a view that receives a BaseBean-wrapped QBookVersion through showQBookVerson with a
 * presenter, typed to that view through BaseContract, that offers getQBookVerson.
 */
package com.belrivio.bookworm.ui.home.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.bean.QBookVersion;

public interface QBookVersionContract {
    interface View extends BaseContract.BaseView {
        void showQBookVerson(BaseBean<QBookVersion> result);
    }

    interface Presenter extends BaseContract.BasePresenter<QBookVersionContract.View> {
        void getQBookVerson();
    }
}
