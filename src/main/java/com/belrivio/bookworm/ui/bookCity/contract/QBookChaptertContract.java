/*
 * Pairs a presenter that asks for a novel's chapter list from a named source with a view that gets
 * the list inside a BaseBean.
 */
package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;

import java.util.List;

public interface QBookChaptertContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The source is passed as a String alongside the novel id.
         */
        public void getQBookChaptert(String novelId, String source);
    }

    interface View extends BaseContract.BaseView {
        /**
         * The View receives the novel id alongside the chapter list.
         */
        public void showQBookChaptert(String novelId, BaseBean<List<QBookChapter>> chapters);
    }

}
