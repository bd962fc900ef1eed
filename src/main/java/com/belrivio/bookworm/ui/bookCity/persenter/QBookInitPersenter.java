/*
 * Sends an init request, with parameters supplied by the caller, to BookApi on an IO thread and
 * reports back on the main thread. The response body is discarded, so success reaches the view
 * only through complete. A failure is logged with its message and shown through showError.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import android.util.Log;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.contract.QBookInitContract;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QBookInitPersenter extends RxPresenter<QBookInitContract.View> implements QBookInitContract.Presenter {
    private BookApi bookApi;

    @Inject
    public QBookInitPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void attachView(QBookInitContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getQBookInit(Map<String, Object> hashMap) {
        addSubscrebe(bookApi.getQBookInit(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<String>>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs at debug level through android.util.Log under the tag "tag". If
                        // getMessage returns null, the concatenation prints "null".
                        Log.d("tag", "getMessage == " + e.getMessage());
                        mView.showError();
                    }

                    @Override
                    public void onNext(BaseBean<List<String>> listBaseBean) {
                    }
                }));

    }
}
