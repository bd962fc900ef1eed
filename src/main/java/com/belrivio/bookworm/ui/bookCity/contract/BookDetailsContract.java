/*
 * Pairs a presenter that requests book details by version, code and novel id with a view that
 * receives the result still wrapped in a BaseBean.
 */
package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.bean.BookDetails;

public interface BookDetailsContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * All three arguments, novelId included, are passed as strings.
         */
        public void getBookDetils(String version, String code, String novelId);
    }

    interface View extends BaseContract.BaseView {
        public void showBookDetils(BaseBean<BookDetails> bookDetails);
    }
}
