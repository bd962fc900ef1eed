/*
 * The presenter takes a parameter map, and the view gets a plain List of QBookList in a BaseBean,
 * without the BaseData layer that the list and search contracts use.
 */
package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;

import java.util.List;
import java.util.Map;

public interface QBookTopContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getBookTop(Map<String, Object> map);
    }

    interface View extends BaseContract.BaseView {
        public void showBookTop(BaseBean<List<QBookList>> bookList);
    }

}
