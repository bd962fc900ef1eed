/*
 * Fetches a book list from BookApi and hands each response to the attached list view. The request
 * runs on the RxJava io scheduler and its callbacks run on the Android main thread, so the view is
 * only touched from the UI thread. The subscription goes to addSubscrebe in RxPresenter. The
 * callbacks read mView, which is set through attachView.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;
import com.belrivio.bookworm.ui.bookCity.contract.QBookListContract;
import com.belrivio.bookworm.utils.LogUtils;

import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QBookListPersenter extends RxPresenter<QBookListContract.View> implements QBookListContract.Presenter {

    private BookApi bookApi;

    @Inject
    public QBookListPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getQBookList(Map<String, Object> params) {
        // The caller's params map is sent to getQBookList exactly as given; this presenter adds no
        // keys of its own.
        addSubscrebe(
            bookApi.getQBookList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<BaseData<QBookList>>>() {
                    @Override
                    public void onNext(BaseBean<BaseData<QBookList>> response) {
                        // A null response, or a view that is no longer set, is dropped and nothing
                        // is shown.
                        if (null != response && null != mView) {
                            mView.showQBookList(response);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Runs once after the last onNext when the stream ends normally, so the
                        // view hears about the end of a request whether or not data was shown.
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream, so complete is not called for a failed request.
                        // The error is also written to the log.
                        mView.showError();
                        LogUtils.e("onError: " + e);
                    }
                })
        );
    }

    @Override
    public void attachView(QBookListContract.View view) {
        // Only delegates to RxPresenter; nothing extra is set up here.
        super.attachView(view);
    }

}
