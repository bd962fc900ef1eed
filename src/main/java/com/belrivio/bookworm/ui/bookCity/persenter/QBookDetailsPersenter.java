/*
 * Fetches the details of one novel from BookApi on an IO thread for the given version, code and
 * novelId, and delivers them to the view on the main thread. A non-null response is passed whole
 * to showBookDetils. Failures are logged and go to showError, and complete follows a successful
 * stream.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.bean.BookDetails;
import com.belrivio.bookworm.ui.bookCity.contract.BookDetailsContract;
import com.belrivio.bookworm.utils.LogUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QBookDetailsPersenter extends RxPresenter<BookDetailsContract.View> implements BookDetailsContract.Presenter {
    private BookApi bookApi;

    @Inject
    public QBookDetailsPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void attachView(BookDetailsContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getBookDetils(String version, String code, String novelId) {
        addSubscrebe(bookApi.getQBookDetails(version, code, novelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<BookDetails>>() {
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
                    public void onNext(BaseBean<BookDetails> bookDetailsBaseBean) {
                        // Only the outer response and the view are checked. A response whose data
                        // is null still reaches showBookDetils, so the view has to handle that
                        // case.
                        if (bookDetailsBaseBean != null && mView != null) {
                            mView.showBookDetils(bookDetailsBaseBean);
                        }
                    }
                }));
    }
}
