package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapterContent;

/**
 * The View gets a bare QBookChapterContent, not a BaseBean, plus its chapter number.
 */
public interface QBookChapterContentContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getQBookChapterContent(String novelId, int chapterId, int chapter);
    }

    interface View extends BaseContract.BaseView {
        public void showQBookChapterContent(QBookChapterContent content, int chapter);
        /**
         * A missing chapter arrives here with its chapter number instead of through
         * showQBookChapterContent.
         */
        public void netError(int chapter);
    }

}
