/*
 * Requests the text of one chapter from BookApi on an IO thread and delivers it on the main
 * thread. The request map carries a fixed version, ReaderApplication.dashuebook as code, the novel
 * id and chapterId. The separate chapter argument is never sent; it only travels back to the view
 * so the view can tell which chapter a result or failure belongs to.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.RxPresenter;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapterContent;
import com.belrivio.bookworm.ui.bookCity.contract.QBookChapterContentContract;
import com.belrivio.bookworm.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QBookChapterCntentPersenter extends RxPresenter<QBookChapterContentContract.View> implements QBookChapterContentContract.Presenter {
    private BookApi bookApi;

    @Inject
    public QBookChapterCntentPersenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void attachView(QBookChapterContentContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getQBookChapterContent(String novelId, int chapterId, final int chapter) {
        // Built fresh on each call, so concurrent requests for different chapters never share
        // parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);
        map.put("novelId", novelId);
        map.put("chapterId", chapterId);
        addSubscrebe(bookApi.getQBookChapterContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<QBookChapterContent>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext on success. A failed request calls onError instead, so
                        // complete and showError are not both called for one request.
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                        LogUtils.e("onError: " + e);
                    }

                    @Override
                    public void onNext(BaseBean<QBookChapterContent> chapterContentBaseBean) {
                        // A null response or null data goes to netError(chapter), not showError;
                        // showError is reached only through onError. A detached view gets neither.
                        if (chapterContentBaseBean != null && chapterContentBaseBean.data != null && mView != null) {
                            // Example: with chapterId 5012 and chapter 3, success calls
                            // showQBookChapterContent(data, 3) and an empty response calls
                            // netError(3); the value 5012 never reaches the view.
                            mView.showQBookChapterContent(chapterContentBaseBean.data, chapter);
                        } else if (mView != null) {
                            mView.netError(chapter);
                        }
                    }
                }));

    }
}
