/*
 * Loads the category list for a view. getQBookCategoryList hands the query map to
 * BookApi.getQCategoryList, runs the request on the IO scheduler and delivers callbacks on the
 * Android main thread. A response goes to showQBookCategoryList, the end of the stream to
 * complete, and a failure to showError plus a log line. Callbacks reach the view through mView,
 * which attachView sets through RxPresenter, and each subscription is handed to RxPresenter's
 * addSubscrebe.
 */
package com.belrivio.bookworm.ui.category.presenter;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.category.bean.CategoryRows;
import com.belrivio.bookworm.ui.category.contract.QBookCategoryListContract;
import com.belrivio.bookworm.utils.LogUtils;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QBookCategoryListPersenter extends RxPresenter<QBookCategoryListContract.View> implements QBookCategoryListContract.Presenter {


    /**
     * API client supplied by constructor injection; it is this presenter's only data source.
     */
    private BookApi bookApi;

    @Inject
    public QBookCategoryListPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void attachView(QBookCategoryListContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getQBookCategoryList(Map<String, Object> map) {
        Subscription subscription = bookApi.getQCategoryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<CategoryRows>>>() {

                    @Override
                    public void onNext(BaseBean<List<CategoryRows>> datas) {
                        // A null payload or an unattached view drops the response without calling
                        // the view.
                        if (datas != null && mView != null) {

                            mView.showQBookCategoryList(datas);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                        LogUtils.e("onError: " + e);
                    }

                });
        // Hands the live subscription to RxPresenter so it is held with the presenter's other
        // subscriptions.
        addSubscrebe(subscription);
    }
}
