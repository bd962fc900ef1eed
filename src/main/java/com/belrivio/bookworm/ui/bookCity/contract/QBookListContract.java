/*
 * The presenter takes a parameter map for a book list request, and the view gets QBookList results
 * nested in BaseData inside a BaseBean.
 */
package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;

import java.util.Map;

public interface QBookListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getQBookList(Map<String, Object> params);
    }

    interface View extends BaseContract.BaseView {
        public void showQBookList(BaseBean<BaseData<QBookList>> bookList);
    }

}
