/*
 * Fetches one page of the book store listing through BookApi on an IO thread and delivers the
 * response to the view on the Android main thread. The page number picks the view method, errors
 * go to showError and are logged, and complete follows a successful stream.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.BookStore;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.contract.BookStoreContract;
import com.belrivio.bookworm.utils.LogUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one page of the book store listing for the given app version, code and channel, and hands
 * the result to the attached view.
 */
public class BookStorePersenter extends RxPresenter<BookStoreContract.View> implements BookStoreContract.Presenter {
    /**
     * Set once by the injected constructor; the one request method here goes through it.
     */
    private BookApi bookApi;

    @Inject
    public BookStorePersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookStore(String version, String code, int categoryType, final int currentPage) {
        addSubscrebe(bookApi.getBookStore(version, code, categoryType, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<BookStore>>() {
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
                    public void onNext(BaseBean<BookStore> bookStoreBaseBean) {
                        if (bookStoreBaseBean != null && mView != null) {
                            // The page decides the view method: currentPage 2 or more goes to
                            // showBookStoreMore, while 1, 0 or a negative page goes to
                            // showBookStore. A null response or a missing view shows nothing.
                            if (currentPage > 1) {
                                mView.showBookStoreMore(bookStoreBaseBean);
                            } else {
                                mView.showBookStore(bookStoreBaseBean);
                            }
                        }
                    }
                }));
    }

    @Override
    public void attachView(BookStoreContract.View view) {
        super.attachView(view);
    }
}
