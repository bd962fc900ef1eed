/*
 * Fetches the book-version record from BookApi and shows it on the attached view. getQBookVerson
 * builds the request map and subscribes on an IO thread. Results are observed on the Android main
 * thread, so the view is only touched there. The subscription is handed to the inherited
 * addSubscrebe. A response reaches the view only when it and mView are non-null and its status is
 * 100; errors are only logged.
 */
package com.belrivio.bookworm.ui.home.presenter;

import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.bean.QBookVersion;
import com.belrivio.bookworm.ui.home.contract.QBookVersionContract;
import com.belrivio.bookworm.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QBookVersionPersenter extends RxPresenter<QBookVersionContract.View> implements QBookVersionContract.Presenter{
    private BookApi bookApi;

    @Inject
    public QBookVersionPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getQBookVerson() {
        Map<String, Object> param = new HashMap<>();
        // The version sent is a fixed literal, so the request never reflects any other value.
        param.put("version", "1.1.1");
        param.put("code", ReaderApplication.dashuebook);
        addSubscrebe(bookApi.getQBookVersion(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<QBookVersion>>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // The view is not told about failures, so it keeps whatever it
                                   // showed before.
                                   LogUtils.e("onError: " + e);
                               }


                               @Override
                               public void onNext(BaseBean<QBookVersion> qBookVersionBaseBean) {
                                   // A response that arrives while no view is set is dropped
                                   // rather than queued.
                                   if (qBookVersionBaseBean != null && mView != null) {
                                       // Any status other than 100 (for example 200 or 0) is
                                       // silently ignored and the view is not updated.
                                       if (qBookVersionBaseBean.data.status == 100)
                                           mView.showQBookVerson(qBookVersionBaseBean);
                                   }
                               }

                           }
                ));
    }

    @Override
    public void attachView(QBookVersionContract.View view) {
        super.attachView(view);
    }
}
