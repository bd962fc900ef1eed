/*
 * Searches books by name one page at a time and sends each non-empty page to the search view. The
 * presenter builds the request parameters itself from the name and the page number. The page
 * number then decides which view method receives the result. The request runs on the io scheduler
 * and its callbacks run on the main thread, and the subscription is held through addSubscrebe.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;
import com.belrivio.bookworm.ui.bookCity.contract.QBookSearchContract;
import com.belrivio.bookworm.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QBookSearchPersenter extends RxPresenter<QBookSearchContract.View> implements QBookSearchContract.Presenter {

    private BookApi bookApi;

    @Inject
    public QBookSearchPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }


    @Override
    public void getQBookSearch(String name, final int currentPage) {
        // The map holds a fixed version string, a code read from ReaderApplication, the search
        // name and the page number, in that order.
        Map<String, Object> params = new HashMap<>();
        params.put("version", "1.1.1");
        params.put("code", ReaderApplication.dashuebook);
        params.put("name", name);
        params.put("currentPage", currentPage);

        addSubscrebe(
            bookApi.getQBookSearch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<BaseData<QBookList>>>() {
                    @Override
                    public void onNext(BaseBean<BaseData<QBookList>> response) {
                        // A page with no rows calls neither show method. For example, if page 3
                        // returns 0 rows, only complete reaches the view.
                        if (null != response && null != mView && response.data.rows.size() > 0) {
                            // Page 1 goes to showQBookSearch. Any other page, for example 2, goes
                            // to showQBookSearchMore.
                            if (currentPage == 1) {
                                mView.showQBookSearch(response);
                            } else {
                                mView.showQBookSearchMore(response);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Like the list presenter, a failed search calls showError and skips
                        // complete.
                        mView.showError();
                        LogUtils.e("onError: " + e);
                    }
                })
        );
    }

    @Override
    public void attachView(QBookSearchContract.View view) {
        super.attachView(view);
    }

}
