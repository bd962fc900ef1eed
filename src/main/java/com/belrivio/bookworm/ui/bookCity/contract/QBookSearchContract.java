package com.belrivio.bookworm.ui.bookCity.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;

/**
 * Search text is a String while category is an int.
 */
public interface QBookSearchContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getQBookSearch(String params, int category);
    }

    interface View extends BaseContract.BaseView {
        public void showQBookSearch(BaseBean<BaseData<QBookList>> params);

        /**
         * Separate callback for further result pages, same payload type as the first.
         */
        public void showQBookSearchMore(BaseBean<BaseData<QBookList>> params);
    }

}
