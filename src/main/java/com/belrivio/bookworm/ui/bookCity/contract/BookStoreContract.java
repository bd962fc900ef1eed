/*
 * Pairs a presenter that fetches one page of the book store for a channel with a view that has two
 * callbacks taking the same BaseBean<BookStore> payload.
 */
package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.BookStore;
import com.belrivio.bookworm.bean.base.BaseBean;

public interface BookStoreContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * categoryType is the channel (1 male, 2 female) and currentPage the page asked for.
         */
        public void getBookStore(String version, String code, int categoryType, int currentPage);
    }

    interface View extends BaseContract.BaseView {
        public void showBookStore(BaseBean<BookStore> bookStore);

        /**
         * This takes the same payload type as showBookStore.
         */
        public void showBookStoreMore(BaseBean<BookStore> bookStore);
    }

}
