/*
 * A caller hands a QDownloadQueue to post, and EventBus delivers it to addToDownloadQueue while
 * this service is registered. That method takes BookApi from the application component and walks
 * the queue's chapter range. For each chapter it checks QCacheManager for a stored file, fetches
 * missing chapters with a blocking call and stores them through QCacheManager. Progress events and
 * the final message go back out over the same default EventBus.
 */
package com.belrivio.bookworm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.support.QDownloadMessage;
import com.belrivio.bookworm.bean.support.QDownloadProgress;
import com.belrivio.bookworm.bean.support.QDownloadQueue;
import com.belrivio.bookworm.manager.QCacheManager;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapterContent;
import com.belrivio.bookworm.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 离线下载：收到 QDownloadQueue 后逐章下载没有章节文件的章节并保存，下载中发出 QDownloadProgress，
 * 结束时发出 isComplete 的 QDownloadMessage。队列一个接一个在后台线程处理。
 */
public class QDownloadBookService extends Service {

    /**
     * This only posts the event and does not start the service, so the queue is handled only once
     * an instance has registered in onCreate.
     */
    public static void post(QDownloadQueue downloadQueue) {
        EventBus.getDefault().post(downloadQueue);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning no binder means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void addToDownloadQueue(QDownloadQueue queue) {
        BookApi bookApi = ReaderApplication.getsInstance().getAppComponent().getReaderApi();
        // Chapters are 1-based and the end is clamped to the list length. Example: start 3, end 10
        // and 8 chapters give end 8 and total 6.
        int end = Math.min(queue.end, queue.list.size());
        int total = end - queue.start + 1;
        int failed = 0;
        for (int chapter = queue.start; chapter <= end; chapter++) {
            // 已下载的章节跳过
            if (QCacheManager.getInstance().getChapterFile(queue.bookId, chapter) == null) {
                Map<String, Object> map = new HashMap<>();
                map.put("version", "1.1.1");
                map.put("code", ReaderApplication.dashuebook);
                map.put("novelId", queue.bookId);
                map.put("chapterId", queue.list.get(chapter - 1).getChapterId());
                try {
                    // toBlocking().single() waits on this background thread for exactly one
                    // response. If the stream is empty or has more than one item, it throws, and
                    // the catch below counts that as a failure.
                    BaseBean<QBookChapterContent> content = bookApi.getQBookChapterContent(map).toBlocking().single();
                    if (content == null || content.data == null) {
                        failed++;
                    } else {
                        QCacheManager.getInstance().saveChapterFile(queue.bookId, chapter, content.data);
                    }
                } catch (Exception e) {
                    LogUtils.e("download chapter " + chapter + " failed: " + e);
                    failed++;
                }
            }
            // This is posted for every chapter, whether downloaded or skipped. With start 3 and
            // total 6, the counter runs from 1/6 to 6/6.
            EventBus.getDefault().post(new QDownloadProgress(queue.bookId, chapter,
                    String.format("正在缓存：%d/%d", chapter - queue.start + 1, total)));
        }
        String message = failed == 0 ? "缓存完成" : String.format("缓存完成，%d 章失败", failed);
        EventBus.getDefault().post(new QDownloadMessage(queue.bookId, message, true));
    }
}
