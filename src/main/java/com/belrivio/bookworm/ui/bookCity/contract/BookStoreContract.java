package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.BookStore;
import com.belrivio.bookworm.bean.base.BaseBean;

/**
 * The View has one callback for the first load and another for later pages.
 */
public interface BookStoreContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * index and pageCount are ints here, unlike the string page in BookDetailsContract.
         */
        public void getBookStore(String category, String sort, int index, int pageCount);
    }

    interface View extends BaseContract.BaseView {
        public void showBookStore(BaseBean<BookStore> bookStore);

        public void showBookStoreMore(BaseBean<BookStore> bookStore);
    }

}
