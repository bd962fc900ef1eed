/*
 * The presenter searches by name for a given page, and the view has two callbacks with one payload
 * type.
 */
package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;

/**
 * Search text is a String while currentPage is an int.
 */
public interface QBookSearchContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getQBookSearch(String name, int currentPage);
    }

    interface View extends BaseContract.BaseView {
        public void showQBookSearch(BaseBean<BaseData<QBookList>> result);

        /**
         * This carries the same BaseBean<BaseData<QBookList>> shape as showQBookSearch.
         */
        public void showQBookSearchMore(BaseBean<BaseData<QBookList>> result);
    }

}
