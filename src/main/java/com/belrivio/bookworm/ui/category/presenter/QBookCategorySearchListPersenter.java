/*
 * Presenter that serves both category search results and the category list to one view.
 * getQBookCategorySearchList sends the map to BookApi.getQCategorySearch and passes a BaseBean of
 * BaseData<QBookList> to showQBookCategorySearchList. getQBookCategoryList works like the list
 * presenter but also logs each response as JSON. Both requests run on the IO scheduler, deliver on
 * the main thread, report the end with complete and a failure with showError and a log line, and
 * register through addSubscrebe. The two calls are independent, so both can be pending at once and
 * their callbacks arrive in the order the responses do.
 */
package com.belrivio.bookworm.ui.category.presenter;

import com.google.gson.Gson;
import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;
import com.belrivio.bookworm.ui.category.bean.CategoryRows;
import com.belrivio.bookworm.ui.category.contract.QBookCategorySearchListContract;
import com.belrivio.bookworm.utils.LogUtils;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QBookCategorySearchListPersenter extends RxPresenter<QBookCategorySearchListContract.View> implements QBookCategorySearchListContract.Presenter {


    private BookApi bookApi;

    @Inject
    public QBookCategorySearchListPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void attachView(QBookCategorySearchListContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getQBookCategorySearchList(Map map) {
        Subscription subscription = bookApi.getQCategorySearch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<BaseData<QBookList>>>() {

                    @Override
                    public void onNext(BaseBean<BaseData<QBookList>> datas) {
                        // Same guard as the list request: a null payload or a detached view means
                        // nothing is shown.
                        if (datas != null && mView != null) {
                            mView.showQBookCategorySearchList(datas);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // RxJava ends a stream with either onCompleted or onError, so for each
                        // request the view gets complete or showError, never both.
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                        LogUtils.e("onError: " + e);
                    }

                });
        addSubscrebe(subscription);
    }

    @Override
    public void getQBookCategoryList(Map<String, Object> map) {
        Subscription subscription = bookApi.getQCategoryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<CategoryRows>>>() {

                    @Override
                    public void onNext(BaseBean<List<CategoryRows>> datas) {
                        // A new Gson serializes the whole payload for the debug log before the
                        // null check, so a null response logs as "null".
                        LogUtils.d("onNext: "+new Gson().toJson(datas));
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
        // Registered the same way as the search subscription, alongside it in RxPresenter.
        addSubscrebe(subscription);
    }
}
