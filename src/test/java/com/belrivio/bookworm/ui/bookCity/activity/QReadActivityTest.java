/*
 * Tests the reader screen against the test server, the chapter files and the saved read progress
 * of book 1001. setUp clears the book's files, progress and shelf, then puts the book back on the
 * shelf. open() rebuilds the activity with an optional chapter and change flag and waits until the
 * content holds a full stop '。'. tearDown destroys whichever controller was built last. The tests
 * cover picking the start chapter; moving between chapters while progress, files and reading time
 * are saved; the first- and last-chapter limits; reading from files with the server unreachable;
 * the table-of-contents and speak buttons; and bookmarks.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.manager.QCacheManager;
import com.belrivio.bookworm.manager.QCollectionsManager;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.utils.ACache;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QReadActivityTest {

    /**
     * Single book id used by every test; setUp resets everything kept for it.
     */
    private static final String ID = "1001";
    private QBookList book;
    private ActivityController<QReadActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        QCollectionsManager.getInstance().clear();
        FileUtils.deleteFileOrDirectory(FileUtils.getBookDir(ID));
        SettingManager.getInstance().removeReadProgress(ID);
        book = new QBookList();
        book.setNovelId(ID);
        book.setNovelName("星河剑主");
        // The book goes back on the shelf each time, so the shelf entry whose recent reading time
        // is checked after reading exists.
        QCollectionsManager.getInstance().add(book);
    }

    @After
    public void tearDown() {
        // Every test must have built a controller, since it is destroyed here without a null
        // check.
        controller.destroy();
    }

    /** Opens the reader as QReadActivity.startActivity(context, book[, chapter, isChapterChange, false]) does. */
    private void open(int chapter, boolean isChapterChange) {
        // A test may open the reader several times; the previous screen is destroyed first so only
        // one reader is live.
        if (controller != null) {
            controller.destroy();
        }
        Intent intent = new Intent().putExtra(QReadActivity.INTENT_BEAN, book);
        // A chapter of 0 adds no chapter extras, leaving the reader to fall back to saved progress
        // or chapter 1, as the start-chapter test checks.
        if (chapter > 0) {
            intent.putExtra(QReadActivity.INTENT_CHAPTER, chapter).putExtra(QReadActivity.INTENT_CHAPTER_CHANGE, isChapterChange);
        }
        controller = Robolectric.buildActivity(QReadActivity.class, intent).setup();
        // Waits until the content holds a Chinese full stop, meaning some chapter text has been
        // shown.
        TestServer.await(() -> text(R.id.tvContent).contains("。"));
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
        // Idles after the click so main-thread work the click posted is done before the next
        // assertion.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void readsAChapterFromTheServerGoesNextAndSavesProgressAndTheFile() {
        // Chapter 2 with a change flag of true opens at the start of that chapter.
        open(2, true);
        assertEquals("第二章 结识阿青", text(R.id.tvChapterTitle));
        assertTrue(text(R.id.tvContent).contains("林照第二次见到阿青"));

        click(R.id.tvNextChapter);
        // The next chapter loads asynchronously, so the wait ends only once chapter 3's text is
        // shown.
        TestServer.await(() -> text(R.id.tvContent).contains("关于断星剑"));
        assertEquals("第三章 断星剑的秘密", text(R.id.tvChapterTitle));
        // Moving on saves progress as {3, 0, 0} and writes chapter 3's text to its chapter file.
        assertArrayEquals(new int[]{3, 0, 0}, SettingManager.getInstance().getReadProgress(ID));
        File file = QCacheManager.getInstance().getChapterFile(ID, 3);
        assertTrue(FileUtils.readFile(file).contains("关于断星剑"));
        // Reading also stamps a non-empty recent reading time on the book's shelf entry.
        assertFalse(QCollectionsManager.getInstance().getCollectionList().get(0).getRecentReadingTime().isEmpty());

        click(R.id.tvToc);
        Intent toc = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(QBooChaptertActivity.class.getName(), toc.getComponent().getClassName());
        assertEquals(ID, toc.getStringExtra("novelId"));

        click(R.id.tvSpeak);
        // Each tap on the speak button flips its label between stop and read aloud.
        assertEquals("停止", text(R.id.tvSpeak));
        click(R.id.tvSpeak);
        assertEquals("朗读", text(R.id.tvSpeak));
    }

    @Test
    public void startsAtTheGivenChapterElseTheSavedProgressElseChapterOne() {
        // There is no chapter extra and the progress was cleared in setUp, so the reader starts at
        // chapter 1.
        open(0, true);
        assertEquals("第一章 初到青岚山", text(R.id.tvChapterTitle));

        // Saved progress {2, 150, 0} picks the start chapter, and merely opening leaves it
        // unchanged.
        SettingManager.getInstance().saveReadProgress(ID, 2, 150, 0);
        open(0, true);
        assertEquals("第二章 结识阿青", text(R.id.tvChapterTitle));
        assertArrayEquals(new int[]{2, 150, 0}, SettingManager.getInstance().getReadProgress(ID));

        // from the chapter list: the chapter last read resumes its position, unless it is a change
        SettingManager.getInstance().saveReadProgress(ID, 2, 150, 0);
        open(2, false);
        assertArrayEquals(new int[]{2, 150, 0}, SettingManager.getInstance().getReadProgress(ID));
        SettingManager.getInstance().saveReadProgress(ID, 2, 150, 0);
        // With the change flag true, the same chapter resets the saved position, from {2, 150, 0}
        // to {2, 0, 0}.
        open(2, true);
        assertArrayEquals(new int[]{2, 0, 0}, SettingManager.getInstance().getReadProgress(ID));

        // A chapter other than the saved one opens even with the change flag false.
        open(3, false);
        assertEquals("第三章 断星剑的秘密", text(R.id.tvChapterTitle));
    }

    @Test
    public void usesTheChapterFileAndStopsAtTheFirstAndLastChapter() {
        String cached = "缓存里的第三章，不是服务器上的文字。缓存里的第三章，不是服务器上的文字。";
        // A file written for chapter 3 before opening is shown verbatim instead of the server's
        // text.
        FileUtils.writeFile(FileUtils.getChapterFile(ID, 3).getPath(), cached, false);
        open(3, true);
        assertEquals(cached, text(R.id.tvContent));
        // Chapter 3 is the last chapter of this book, so next chapter only shows a toast and the
        // title stays.
        click(R.id.tvNextChapter);
        assertEquals("已经是最后一章了", ShadowToast.getTextOfLatestToast());
        assertEquals("第三章 断星剑的秘密", text(R.id.tvChapterTitle));

        open(1, true);
        // From chapter 1, previous chapter is refused the same way.
        click(R.id.tvPreChapter);
        assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());
        assertEquals("第一章 初到青岚山", text(R.id.tvChapterTitle));
    }

    @Test
    public void readsADownloadedBookWithTheServerUnreachable() throws Exception {
        // Caches a two-chapter list whose titles differ from the server's and writes both chapter
        // files, so everything shown must come from disk.
        ACache.get(AppUtils.getAppContext()).put("book-toc-" + ID + "-chapters",
                "{\"data\":[{\"chapterId\":1,\"title\":\"第一章 离线\"},{\"chapterId\":2,\"title\":\"第二章 离线\"}]}");
        String saved = "下载好的第二章，断网时从章节文件里读出来。";
        FileUtils.writeFile(FileUtils.getChapterFile(ID, 1).getPath(), "下载好的第一章，断网时从章节文件里读出来。", false);
        FileUtils.writeFile(FileUtils.getChapterFile(ID, 2).getPath(), saved, false);
        TestServer.pointApiAt(TestServer.unreachableUrl());
        // the cached list and the network's failure both wait for the main thread, as while a screen starts
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        // The finally block restores the IO hook and the API address even when an assertion fails.
        try {
            controller = Robolectric.buildActivity(QReadActivity.class, new Intent()
                    .putExtra(QReadActivity.INTENT_BEAN, book).putExtra(QReadActivity.INTENT_CHAPTER, 2)).setup();
            // The title comes from the cached list, the content from the chapter file, and the
            // toolbar title from the book bean.
            assertEquals("第二章 离线", text(R.id.tvChapterTitle));
            assertEquals(saved, text(R.id.tvContent));
            assertEquals("星河剑主", controller.get().mCommonToolbar.getTitle());

            ActivityController<QBooChaptertActivity> toc = Robolectric.buildActivity(QBooChaptertActivity.class,
                    new Intent().putExtra("novelId", ID).putExtra(QReadActivity.INTENT_BEAN, book)).setup();
            // Opened offline, the chapter list shows the two cached chapters.
            assertEquals(2, TestServer.adapter(toc.get().getWindow().getDecorView()).getCount());
            toc.destroy();
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
            TestServer.pointApiAt(null);
        }
    }

    @Test
    public void bookmarksAreListedAndATapOpensTheirChapter() {
        open(2, true);
        // One bookmark is added on chapter 2 and one on chapter 3, giving two for the book.
        click(R.id.tvAddMark);
        click(R.id.tvNextChapter);
        TestServer.await(() -> text(R.id.tvContent).contains("关于断星剑"));
        click(R.id.tvAddMark);
        assertEquals(2, SettingManager.getInstance().getBookMarks(ID).size());

        click(R.id.tvMarks);
        ListView marks = controller.get().findViewById(R.id.lvMark);
        assertEquals(2, marks.getAdapter().getCount());
        TextView row = marks.getAdapter().getView(0, null, marks).findViewById(R.id.tvMarkItem);
        // Mark rows are numbered from 1 and show the chapter title, then the text at the mark.
        assertTrue(row.getText().toString().startsWith("1. 第二章 结识阿青: 林照第二次见到阿青"));
        // Tapping the first mark goes back from chapter 3 to chapter 2.
        marks.performItemClick(row, 0, 0);
        TestServer.await(() -> text(R.id.tvContent).contains("林照第二次见到阿青"));
        assertEquals("第二章 结识阿青", text(R.id.tvChapterTitle));
    }
}
