/*
 * Sends a feedback request built by the caller to BookApi on an IO thread and reports the outcome
 * to the view on the main thread. The response content is ignored: any emitted response calls
 * showFeedBack, a failure calls showError without logging, and complete follows success.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.contract.QBookFeedBackContract;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QBookFeedBackPersenter extends RxPresenter<QBookFeedBackContract.View> implements QBookFeedBackContract.Presenter {
    private BookApi bookApi;

    @Inject
    public QBookFeedBackPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void attachView(QBookFeedBackContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getQBookFeedBack(Map<String,Object> map) {
        addSubscrebe(bookApi.getQBookFeedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<String>>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }

                    @Override
                    public void onNext(BaseBean<List<String>> listBaseBean) {
                        // Called even for a null response or an empty list, since nothing here is
                        // checked.
                        mView.showFeedBack();
                    }
                }));

    }
}
