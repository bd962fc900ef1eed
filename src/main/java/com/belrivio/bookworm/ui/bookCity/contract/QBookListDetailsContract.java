/*
 * The presenter takes a parameter map, and the view gets BaseBean<BaseData<QBookList>>, the same
 * payload shape that QBookListContract delivers.
 */
package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;

import java.util.Map;

public interface QBookListDetailsContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getQBookListDetils(Map<String, Object> params);
    }

    interface View extends BaseContract.BaseView {
        public void showQBookListDetils(BaseBean<BaseData<QBookList>> bookDetails);
    }
}
