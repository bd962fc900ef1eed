/*
 * Drives QDownloadBookService through real download queues against the test server and collects
 * its progress and final message from the default EventBus. setUp starts the server, creates the
 * service and registers the listener. tearDown undoes these steps and deletes both books'
 * directories, so chapters cached by one test cannot satisfy another. Each test fetches a chapter
 * list, posts it as a queue and lets await run the main looper until the final message has
 * arrived.
 */
package com.belrivio.bookworm.service;

import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.bean.support.QDownloadMessage;
import com.belrivio.bookworm.bean.support.QDownloadProgress;
import com.belrivio.bookworm.bean.support.QDownloadQueue;
import com.belrivio.bookworm.manager.QCacheManager;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;
import com.belrivio.bookworm.utils.FileUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QDownloadBookServiceTest {

    public static class Events {
        public final List<QDownloadProgress> progress = new CopyOnWriteArrayList<>();
        public volatile QDownloadMessage done;

        @Subscribe
        public void on(QDownloadProgress e) {
            progress.add(e);
        }

        @Subscribe
        public void on(QDownloadMessage e) {
            done = e;
        }
    }

    private final Events events = new Events();
    private ServiceController<QDownloadBookService> service;

    @Before
    public void setUp() {
        TestServer.start();
        service = Robolectric.buildService(QDownloadBookService.class).create();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(events);
        service.destroy();
        FileUtils.deleteFileOrDirectory(FileUtils.getBookDir("1003"));
        FileUtils.deleteFileOrDirectory(FileUtils.getBookDir("1005"));
    }

    /**
     * Deletes the book's directory first so no chapter starts out on disk. It then fetches the
     * chapter list synchronously, and single() fails unless exactly one answer arrives.
     */
    private List<QBookChapter> chapters(String id) throws Exception {
        FileUtils.deleteFileOrDirectory(FileUtils.getBookDir(id));
        Map<String, Object> map = new HashMap<>();
        map.put("novelId", id);
        return ReaderApplication.getsInstance().getAppComponent().getReaderApi().getQBookChaptert(map).toBlocking().single().data;
    }

    private QDownloadMessage download(String id, List<QBookChapter> list) {
        // The queue covers positions 1 through list.size(), which is 6 in the first test once the
        // extra entry is inserted.
        QDownloadBookService.post(new QDownloadQueue(id, list, 1, list.size()));
        TestServer.await(() -> events.done != null);
        return events.done;
    }

    @Test
    public void downloadsEveryChapterAndReportsAFailedOne() throws Exception {
        List<QBookChapter> list = chapters("1003");
        // chapter 1 of the queue is unknown to the server: reported, and the others still come
        list.add(0, new Gson().fromJson("{\"chapterId\":99}", QBookChapter.class));
        QDownloadMessage done = download("1003", list);
        assertEquals("1003", done.bookId);
        assertTrue(done.isComplete);
        assertTrue(done.message, done.message.contains("1 章失败"));
        // There is one progress event per queued position, including the failed one, so six
        // entries give six events.
        assertEquals(6, events.progress.size());
        // Position 1 is the id-99 entry and has no file; the inserted entry shifts the server's
        // chapters to positions 2 to 6.
        assertNull(QCacheManager.getInstance().getChapterFile("1003", 1));
        for (int i = 2; i <= 6; i++) {
            assertNotNull(QCacheManager.getInstance().getChapterFile("1003", i));
        }
        assertTrue(FileUtils.readFile(FileUtils.getChapterFile("1003", 2)).contains("艾伦"));
    }

    @Test
    public void queueSkipsChaptersAlreadyOnDisk() throws Exception {
        List<QBookChapter> list = chapters("1005");
        // Forty copies of one character are written as chapter 2 before the download. A fresh
        // fetch of chapter 2 would overwrite them, which the later equality check rules out.
        String mine = new String(new char[40]).replace('\0', '我');
        FileUtils.writeFile(FileUtils.getChapterFile("1005", 2).getPath(), mine, false);
        assertTrue(download("1005", list).isComplete);
        assertEquals(mine, FileUtils.readFile(FileUtils.getChapterFile("1005", 2)));
        // Chapter 4 was not on disk, so its file shows the queue still fetched the chapters it
        // could not skip.
        assertNotNull(QCacheManager.getInstance().getChapterFile("1005", 4));
    }
}
