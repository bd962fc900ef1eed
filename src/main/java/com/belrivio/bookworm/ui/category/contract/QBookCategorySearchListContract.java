/*
 * Pairs a presenter and a view for the category search screen. One presenter call loads the
 * category list, and the other loads the books for a search wrapped in BaseData. The view has one
 * display callback for each result.
 */
package com.belrivio.bookworm.ui.category.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;
import com.belrivio.bookworm.ui.category.bean.CategoryRows;

import java.util.List;
import java.util.Map;

public interface QBookCategorySearchListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getQBookCategoryList(Map<String, Object> options);
        /**
         * Takes a raw Map, so its key and value types are not checked at compile time.
         */
        void getQBookCategorySearchList(Map options);
    }

    interface View extends BaseContract.BaseView {
        void showQBookCategoryList(BaseBean<List<CategoryRows>> categoryList);
        void showQBookCategorySearchList(BaseBean<BaseData<QBookList>> bookList);

    }


}
