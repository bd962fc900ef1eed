/*
 * Asks the book API for the latest chapters of the books on the shelf and passes the result to the
 * attached view. getQBookBookHelf builds the request map, runs the call on the IO scheduler and
 * delivers the callbacks on the Android main thread. The subscription is handed to addSubscrebe
 * from RxPresenter. A view must be attached through attachView before a request is made, because
 * the completion and error callbacks call mView directly.
 */
package com.belrivio.bookworm.ui.bookShelf.presenter;

import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;
import com.belrivio.bookworm.ui.bookShelf.contract.QBookShelfContract;
import com.belrivio.bookworm.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  描述：书架吧
 *
 */

public class QBookShelfPersenter extends RxPresenter<QBookShelfContract.View> implements QBookShelfContract.Presenter {

    /**
     * Set once by the injected constructor and used for every shelf request.
     */
    private BookApi bookApi;


    @Inject
    public QBookShelfPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }


    /**
     * 获取书架书籍的最新章节
     *
     * @param novelIds
     */
    @Override
    public void getQBookBookHelf(String novelIds) {
        // The request carries a fixed version string, the app-wide ReaderApplication.dashuebook
        // value and the caller's novelIds string unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);
        map.put("novelIds", novelIds);
        addSubscrebe(bookApi.getQNewChapters(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<QBookChapter>>>() {
                    @Override
                    public void onNext(BaseBean<List<QBookChapter>> listBaseBean) {
                        // The view is updated only when a response and a view exist and data holds
                        // at least one chapter. An empty list is skipped without notice, and
                        // onCompleted still follows.
                        if (listBaseBean != null & mView != null) {
                            if (listBaseBean.data.size() > 0) {
                                mView.showQBookBookHelf(listBaseBean);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error state is shown and the throwable is logged. In RxJava
                        // onCompleted is not called after onError, so complete() runs only when
                        // the call succeeds.
                        mView.showError();
                        LogUtils.e("onError: " + e);
                    }
                }));
    }

    @Override
    public void attachView(QBookShelfContract.View view) {
        super.attachView(view);
    }
}
