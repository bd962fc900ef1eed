/*
 * Fetches a ranking of books from BookApi's getQTop and hands it to the attached view. The
 * response holds a plain List of QBookList rather than the BaseData wrapper the list and search
 * presenters use. The request runs on the io scheduler and its callbacks run on the main thread.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.contract.QBookTopContract;
import com.belrivio.bookworm.utils.LogUtils;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QBookTopPersenter extends RxPresenter<QBookTopContract.View> implements QBookTopContract.Presenter {

    private BookApi bookApi;

    @Inject
    public QBookTopPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookTop(Map<String, Object> params) {
        // The params map is passed through unchanged, and the subscription is kept through
        // addSubscrebe.
        addSubscrebe(
            bookApi.getQTop(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<QBookList>>>() {
                    @Override
                    public void onNext(BaseBean<List<QBookList>> response) {
                        // A null response or a view that is no longer set shows nothing. An empty
                        // list is still passed on to showBookTop.
                        if (null != response && null != mView) {
                            mView.showBookTop(response);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Reached only when the stream ends without error; a failure goes to
                        // onError instead.
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                        LogUtils.e("onError: " + e);
                    }
                })
        );
    }

    @Override
    public void attachView(QBookTopContract.View view) {
        super.attachView(view);
    }

}
