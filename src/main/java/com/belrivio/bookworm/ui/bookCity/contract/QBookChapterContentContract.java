package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapterContent;

/**
 * The View gets a bare QBookChapterContent, not a BaseBean, plus an index.
 */
public interface QBookChapterContentContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getQBookChapterContent(String category, int index, int pageCount);
    }

    interface View extends BaseContract.BaseView {
        public void showQBookChapterContent(QBookChapterContent bookStore, int index);
        /**
         * Failures arrive here as an int code instead of through showQBookChapterContent.
         */
        public void netError(int errorType);
    }

}
