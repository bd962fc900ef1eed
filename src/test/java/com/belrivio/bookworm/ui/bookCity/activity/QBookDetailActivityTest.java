/*
 * Tests the book-detail screen with its details request held on a TestScheduler, so the test
 * decides when the data arrives. open() swaps in that scheduler only while the activity is set up,
 * and show() releases the queued work and waits for the title. click() idles the main looper
 * before each tap. The first test covers a download tap before the details arrive, joining and
 * leaving the shelf with a toast and an event, the download queue posted on EventBus, and the
 * intents for the chapter list and the reader. The second test shows the download label changes
 * only once every chapter file exists.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.content.Intent;
import android.widget.TextView;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.support.QDownloadQueue;
import com.belrivio.bookworm.bean.support.QRefreshCollectionListEvent;
import com.belrivio.bookworm.manager.QCacheManager;
import com.belrivio.bookworm.manager.QCollectionsManager;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapterContent;
import com.belrivio.bookworm.utils.FileUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QBookDetailActivityTest {

    /**
     * Subscriber that records each QDownloadQueue and QRefreshCollectionListEvent it receives, in
     * arrival order. A copy-on-write list lets a post from another thread be added while the test
     * thread reads it.
     */
    public static class Events {
        public final List<Object> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(QDownloadQueue e) {
            got.add(e);
        }

        @Subscribe
        public void on(QRefreshCollectionListEvent e) {
            got.add(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Empties the shelf so the join button always starts from the not-collected state.
        QCollectionsManager.getInstance().clear();
    }

    /**
     * Scheduler that holds the screen's IO work until triggerActions() runs it. It is shared by
     * open() and show().
     */
    private final TestScheduler io = new TestScheduler();

    /** Starts the screen with its details request held until show(). */
    private ActivityController<QBookDetailActivity> open(String id) {
        // The hook is installed only around setup() and reset straight after. Only subscriptions
        // made while the screen is created land on the held scheduler; later IO runs normally.
        RxJavaHooks.setOnIOScheduler(s -> io);
        ActivityController<QBookDetailActivity> c = Robolectric.buildActivity(QBookDetailActivity.class,
                new Intent().putExtra(QBookDetailActivity.INTENT_BOOK_ID, id)).setup();
        RxJavaHooks.reset();
        return c;
    }

    private QBookDetailActivity show(ActivityController<QBookDetailActivity> c) {
        // Runs every action queued on the held scheduler, then waits for the title to be filled in
        // on the main thread.
        io.triggerActions();
        TestServer.await(() -> text(c.get(), R.id.tvBookListTitle).length() > 0);
        return c.get();
    }

    private static String text(QBookDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** ButterKnife's listener takes one click per main-looper turn, as a user's taps come. */
    private static void click(QBookDetailActivity a, int id) {
        shadowOf(getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    @Test
    public void detailJoinsShelfQueuesDownloadAndOpensChaptersAndReader() throws Exception {
        // Removes chapter files of book 1001 left by earlier tests, so the label starts as not
        // downloaded.
        FileUtils.deleteFileOrDirectory(FileUtils.getBookDir("1001"));
        Events events = new Events();
        EventBus.getDefault().register(events);
        ActivityController<QBookDetailActivity> c = open("1001");
        click(c.get(), R.id.tvdownLoad); // before the details came: nothing to download
        assertEquals("下载全本", text(c.get(), R.id.tvdownLoad));
        // Releasing the held request is what fills in the title and author checked next.
        QBookDetailActivity a = show(c);
        assertEquals("星河剑主", text(a, R.id.tvBookListTitle));
        assertEquals("墨川", text(a, R.id.tvBookListAuthor));

        click(a, R.id.btnJoinCollection);
        // The toast may come after asynchronous work, so the test waits for one before reading its
        // text.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("《星河剑主》已加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals("移出书架", text(a, R.id.btnJoinCollection));
        assertTrue(QCollectionsManager.getInstance().isCollected("1001"));
        // Joining the shelf must post a collection-refresh event, and it must be the first event
        // the subscriber received.
        assertTrue(events.got.get(0) instanceof QRefreshCollectionListEvent);
        click(a, R.id.btnJoinCollection);
        assertEquals("加入书架", text(a, R.id.btnJoinCollection));
        assertFalse(QCollectionsManager.getInstance().isCollected("1001"));

        // Drops the earlier shelf events so the first event after the download tap is the queue.
        events.got.clear();
        click(a, R.id.tvdownLoad);
        // The label switches at once, before the queue event is awaited on the next line.
        assertEquals("已下载", text(a, R.id.tvdownLoad));
        TestServer.await(() -> !events.got.isEmpty());
        QDownloadQueue queue = (QDownloadQueue) events.got.get(0);
        assertEquals("1001", queue.bookId);
        assertEquals(1, queue.start);
        // The queue for book 1001 spans chapters 1 to 3, with three entries in its list.
        assertEquals(3, queue.end);
        assertEquals(3, queue.list.size());

        click(a, R.id.ll_look_chapter);
        Intent chapters = shadowOf(a).getNextStartedActivity();
        assertEquals(QBooChaptertActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals("1001", chapters.getStringExtra("novelId"));
        click(a, R.id.btnRead);
        Intent read = shadowOf(a).getNextStartedActivity();
        assertEquals(QReadActivity.class.getName(), read.getComponent().getClassName());
        // The reader gets the book as a Serializable extra, whose novel id must be 1001.
        assertEquals("1001", ((QBookList) read.getSerializableExtra(QReadActivity.INTENT_BEAN)).getNovelId());
        EventBus.getDefault().unregister(events);
        c.destroy();
    }

    @Test
    public void bookWithEveryChapterOnDiskShowsDownloaded() throws Exception {
        FileUtils.deleteFileOrDirectory(FileUtils.getBookDir("1004"));
        // Content of 60 identical characters, built by replacing each NUL of a new char[60], is
        // written for chapters 1 to 3 of book 1004.
        QBookChapterContent content = new Gson().fromJson("{\"content\":\"" + new String(new char[60]).replace('\0', '字') + "\"}",
                QBookChapterContent.class);
        for (int i = 1; i <= 3; i++) {
            QCacheManager.getInstance().saveChapterFile("1004", i, content);
        }
        // the chapter list of the book was shown (its rows look for chapter files)
        ActivityController<QBooChaptertActivity> toc = Robolectric.buildActivity(QBooChaptertActivity.class,
                new Intent().putExtra("novelId", "1004")).setup();
        // The book's list has four chapters, so three files on disk leave one chapter missing.
        TestServer.await(() -> TestServer.adapter(toc.get().getWindow().getDecorView()).getCount() == 4);
        toc.destroy();
        ActivityController<QBookDetailActivity> c = open("1004");
        // With three of four chapter files present, the label still offers to download the whole
        // book.
        assertEquals("下载全本", text(show(c), R.id.tvdownLoad));
        c.destroy();
        // Adding chapter 4 completes the set, so a freshly opened screen shows the downloaded
        // label.
        QCacheManager.getInstance().saveChapterFile("1004", 4, content);
        c = open("1004");
        assertEquals("已下载", text(show(c), R.id.tvdownLoad));
        c.destroy();
        FileUtils.deleteFileOrDirectory(FileUtils.getBookDir("1004"));
    }
}
