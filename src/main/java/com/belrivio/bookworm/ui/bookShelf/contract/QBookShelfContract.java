/*
 * Pairs a view that shows a wrapped list of chapters with a presenter that loads it from a
 * `novelIds` string. The presenter is typed to that view through BaseContract.
 */
package com.belrivio.bookworm.ui.bookShelf.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;

import java.util.List;

public interface QBookShelfContract {

    interface View extends BaseContract.BaseView {
        void showQBookBookHelf(BaseBean<List<QBookChapter>> bookChapterBean);
    }


    interface Presenter extends BaseContract.BasePresenter<View> {
        void getQBookBookHelf(String novelIds);
    }

}
