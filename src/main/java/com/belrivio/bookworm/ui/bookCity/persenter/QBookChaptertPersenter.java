/*
 * Loads the chapter list of a novel, first from the disk cache and then from BookApi, and passes
 * each list to the view together with its novelId. Both sources use one cache key built from
 * "book-toc", the novel id and the source. The network result also passes through
 * RxUtil.rxCacheBeanHelper under that same key.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapterBean;
import com.belrivio.bookworm.ui.bookCity.contract.QBookChaptertContract;
import com.belrivio.bookworm.utils.LogUtils;
import com.belrivio.bookworm.utils.RxUtil;
import com.belrivio.bookworm.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class QBookChaptertPersenter extends RxPresenter<QBookChaptertContract.View> implements QBookChaptertContract.Presenter {
    private BookApi bookApi;

    @Inject
    public QBookChaptertPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void attachView(QBookChaptertContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getQBookChaptert(final String novelId, final String source) {
        Map<String, Object> map = new HashMap<>();
        map.put("novelId", novelId);
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);

        String cacheKey = StringUtils.creatAcacheKey("book-toc",
                novelId, source);

        Observable observable = bookApi.getQBookChaptert(map).map(new Func1<QBookChapterBean, QBookChapterBean>() {
            @Override
            public QBookChapterBean call(QBookChapterBean qBookChapterBean) {
                return qBookChapterBean;
            }
        }).compose(RxUtil.<QBookChapterBean>rxCacheBeanHelper(cacheKey));

        // Emit the cached chapter list first, then the one from the network; a network error waits
        // until the cached list has reached the main thread
        addSubscrebe(Observable.concat(RxUtil.<QBookChapterBean>rxCreateDiskObservable(cacheKey, QBookChapterBean.class), observable)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Observer<QBookChapterBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                        LogUtils.e("onError: " + e);
                    }

                    @Override
                    public void onNext(QBookChapterBean chapterBean) {
                        // Can run twice for one call, once with the cached list and once with the
                        // network list. The view must therefore accept a repeated
                        // showQBookChaptert for the same novelId.
                        if (chapterBean != null && mView != null) {
                            mView.showQBookChaptert(novelId, chapterBean);
                        }
                    }
                }));
    }
}
