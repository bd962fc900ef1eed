/*
 * Fetches a book list's details from BookApi on an IO thread, using a parameter map built by the
 * caller, and delivers the result on the main thread. A non-null response goes whole to
 * showQBookListDetils. A failure is logged and shown through showError, and complete follows a
 * successful stream.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;
import com.belrivio.bookworm.ui.bookCity.contract.QBookListDetailsContract;
import com.belrivio.bookworm.utils.LogUtils;

import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QBookListDetailsPersenter extends RxPresenter<QBookListDetailsContract.View> implements QBookListDetailsContract.Presenter {
    private BookApi bookApi;

    @Inject
    public QBookListDetailsPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void attachView(QBookListDetailsContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getQBookListDetils(Map<String, Object> map) {
        addSubscrebe(bookApi.getQBookListDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<BaseData<QBookList>>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                        LogUtils.e("onError: " + e);
                    }

                    @Override
                    public void onNext(BaseBean<BaseData<QBookList>> qBookListBaseBean) {
                        // Only a null response or a missing view is skipped. An empty BaseData
                        // inside the response still reaches the view.
                        if (qBookListBaseBean != null && mView != null) {
                            mView.showQBookListDetils(qBookListBaseBean);
                        }
                    }
                }));

    }
}
