/*
 * Pairs a presenter that fetches the category list from an options map with a view that receives
 * that list wrapped in BaseBean.
 */
package com.belrivio.bookworm.ui.category.contract;

import com.belrivio.bookworm.base.BaseContract;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.category.bean.CategoryRows;

import java.util.List;
import java.util.Map;

public interface QBookCategoryListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getQBookCategoryList(Map<String, Object> options);
    }

    interface View extends BaseContract.BaseView {
        void showQBookCategoryList(BaseBean<List<CategoryRows>> categoryList);

    }


}
