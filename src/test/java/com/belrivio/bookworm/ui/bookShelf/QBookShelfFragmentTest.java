/*
 * Tests the bookshelf page inside MainActivity: the order of books, opening the reader, the
 * long-press menu and its pin, download, delete and batch items, selection ticks and the update
 * dot. Each test adds books to an emptied shelf with add(). start() then builds MainActivity,
 * takes the shelf fragment at pager page 1 with its adapter, and idles 200 ms. cell() lays the
 * list out at 720 by 1280 and returns a book's row or the trailing add cell. menu() long-presses a
 * cell and picks an item in the newest AlertDialog. ids() renders the adapter's order as ids, with
 * '+' for the add cell.
 */
package com.belrivio.bookworm.ui.bookShelf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.base.Constant;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.manager.EventManager;
import com.belrivio.bookworm.manager.QCacheManager;
import com.belrivio.bookworm.manager.QCollectionsManager;
import com.belrivio.bookworm.service.QDownloadBookService;
import com.belrivio.bookworm.ui.activity.MainActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QReadActivity;
import com.belrivio.bookworm.utils.FileUtils;
import com.belrivio.bookworm.utils.SharedPreferencesUtil;
import com.belrivio.bookworm.view.recyclerview.EasyRecyclerView;
import com.belrivio.bookworm.view.recyclerview.adapter.BaseViewHolder;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QBookShelfFragmentTest {

    private ActivityController<MainActivity> controller;
    private ServiceController<QDownloadBookService> service;
    private ViewPager pager;
    private View shelf;
    private RecyclerArrayAdapter<?> adapter;

    @Before
    public void setUp() {
        TestServer.start();
        QCollectionsManager.getInstance().clear();
        // Removes the sort setting so each shelf starts sorted by update time, as the sort test
        // expects.
        SharedPreferencesUtil.getInstance().remove("isByUpdateSort");
        // as on a phone, so the shelf page keeps the focus it asks for (its back-key listener)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() {
        controller.destroy();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // Only the download test builds the service, so it is destroyed only when present.
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Shelves a book named after its id. serial goes to setIsSerialize, chapters is the stored
     * count the update-dot test compares, and updatedAt and readAt are the two sort keys.
     */
    private static void add(String id, int serial, int chapters, String updatedAt, String readAt) {
        QBookList book = new QBookList();
        book.setNovelId(id);
        book.setNovelName("书" + id);
        book.setIsSerialize(serial);
        book.setChapters(chapters);
        book.setUpdatedAt(updatedAt);
        book.setRecentReadingTime(readAt);
        QCollectionsManager.getInstance().add(book);
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        pager = controller.get().findViewById(R.id.viewpager);
        // Page 1 of the pager holds the shelf fragment; its view comes from the
        // FragmentPagerAdapter's item.
        shelf = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        adapter = TestServer.adapter(shelf);
        // Idles 200 ms of main-looper time so work delayed during startup has run before any
        // check.
        idle(200);
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String ids() {
        StringBuilder sb = new StringBuilder();
        for (Object book : adapter.getAllData()) {
            // Items with viewType 0 print as 'id,' and any other item, the add cell, as '+'. Two
            // books then the add cell give '1002,1004,+'.
            sb.append(((QBookList) book).viewType == 0 ? ((QBookList) book).getNovelId() + "," : "+");
        }
        return sb.toString();
    }

    /** The cell of the book with this id, or the "add" cell for null. */
    private View cell(String id) {
        // Starts from the last position, the add cell, which is what a null id or an id not on the
        // shelf gets.
        int position = adapter.getCount() - 1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (id != null && id.equals(((QBookList) adapter.getItem(i)).getNovelId())) {
                position = i;
            }
        }
        RecyclerView list = TestServer.find(shelf, RecyclerView.class);
        // Measures and lays the list out at a fixed 720x1280 before each lookup, so rows inside
        // that area have view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back from the newest shown dialog to the latest AlertDialog; one must have been
        // shown, since the loop has no end test.
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                return (AlertDialog) shown.get(i);
            }
        }
    }

    private void menu(String id, int item) {
        cell(id).performLongClick();
        // Menu items are picked by position. The tests use 0 to pin or unpin, 2 to download, 3 to
        // delete and 4 for batch mode.
        dialog().getListView().performItemClick(null, item, item);
        // idle(0) runs what the menu item posted at the current looper time.
        idle(0);
    }

    private void click(int id) {
        shelf.findViewById(id).performClick();
        idle(0);
    }

    private boolean dot(String id) {
        return cell(id).findViewById(R.id.ivUnReadDot).getVisibility() == View.VISIBLE;
    }

    @Test
    public void shelfListsBooksOpensTheReaderAndDownloadsABook() {
        // The download service is created without being started, so an instance of it exists when
        // the download item is picked.
        service = Robolectric.buildService(QDownloadBookService.class).create();
        add("1004", 1, 4, "2023-09-20 09:53:00", "");
        add("1002", 1, 4, "2024-05-04 16:11:00", "");
        start();
        assertEquals(1, pager.getCurrentItem());
        // The newest update comes first, and the add cell is always last.
        assertEquals("1002,1004,+", ids());

        cell("1004").performClick();
        Intent read = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(QReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1004", ((QBookList) read.getSerializableExtra(QReadActivity.INTENT_BEAN)).getNovelId());

        menu("1004", 2);
        EasyRecyclerView list = TestServer.find(shelf, EasyRecyclerView.class);
        TextView tip = (TextView) list.getChildAt(list.getChildCount() - 1);
        // Item 2 downloads the book. The wait ends when the list's last child, a TextView tip,
        // shows the cache-done text, and chapter 4's file must then exist.
        TestServer.await(() -> "缓存完成".equals(tip.getText().toString()));
        assertNotNull(QCacheManager.getInstance().getChapterFile("1004", 4));

        // The add cell moves the pager to page 2.
        cell(null).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void sortOrdersPutPinnedBooksFirstAndKeepBooksNeverRead() {
        add("1005", 1, 4, "2023-01-07 14:28:00", "2024-07-01 10:00:00.000");
        add("1002", 1, 4, "2024-05-04 16:11:00", "");
        add("1004", 1, 4, "2023-09-20 09:53:00", "2024-08-01 10:00:00.000");
        start();
        assertEquals("1002,1004,1005,+", ids());
        menu("1005", 0);
        // Item 0 pins 1005, which moves it from last to first.
        assertEquals("1005,1002,1004,+", ids());

        SharedPreferencesUtil.getInstance().putBoolean("isByUpdateSort", false);
        EventManager.refreshQCollectionList();
        // With isByUpdateSort false and a refresh event, order follows reading time. The pinned
        // 1005 stays first, then 1004, read more recently, then 1002, which was never read and is
        // kept at the end.
        assertEquals("1005,1004,1002,+", ids());
        menu("1005", 0);
        // Item 0 on the pinned book unpins it, putting 1005 back after the more recently read
        // 1004.
        assertEquals("1004,1005,1002,+", ids());
    }

    @Test
    public void deleteWithCacheRemovesTheFilesAndBatchModeDeletesTheSelection() {
        add("1001", 1, 3, "2024-06-19 18:31:00", "");
        add("1002", 1, 4, "2024-05-04 16:11:00", "");
        String text = "缓存的章节文字缓存的章节文字缓存的章节文字缓存的章节文字";
        FileUtils.writeFile(FileUtils.getChapterFile("1001", 1).getPath(), text, false);
        FileUtils.writeFile(FileUtils.getChapterFile("1002", 1).getPath(), text, false);
        start();
        menu("1001", 3);
        // Confirming the delete dialog as it first appears removes the book and its folder under
        // PATH_TXT.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "1002,+".equals(ids()));
        assertFalse(new File(Constant.PATH_TXT + "1001").exists());
        assertFalse(QCollectionsManager.getInstance().isCollected("1001"));

        View bar = shelf.findViewById(R.id.llBatchManagement);
        menu("1002", 4);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Item 4 showed the batch bar. A back key hides the bar instead of finishing the activity,
        // which needs the touch-mode focus set in setUp.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(controller.get().isFinishing());

        menu("1002", 4);
        click(R.id.tvSelectAll);
        click(R.id.tvDelete);
        // without the local cache this time
        dialog().getListView().performItemClick(null, 0, 0);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Batch deletion empties the shelf, then idle(0) lets the bar hide. 1002's chapter file
        // must still be on disk.
        TestServer.await(() -> QCollectionsManager.getInstance().getCollectionList().isEmpty());
        idle(0);
        assertEquals(View.GONE, bar.getVisibility());
        assertNotNull(QCacheManager.getInstance().getChapterFile("1002", 1));
    }

    @Test
    public void aCellBoundToAnotherBookLeavesTheFirstBooksTick() {
        add("1001", 1, 3, "2024-06-19 18:31:00", "");
        add("1002", 1, 4, "2024-05-04 16:11:00", "");
        start();
        menu("1001", 4);
        // Ticks the first book in batch mode. The next steps rebind row 0's holder to position 1,
        // and the tick must stay on the first book's object.
        cell("1001").findViewById(R.id.ckBoxSelect).performClick();
        QBookList ticked = (QBookList) adapter.getItem(0);
        assertTrue(ticked.isSeleted());
        // as when the cell is recycled for the other book while scrolling
        RecyclerView list = TestServer.find(shelf, RecyclerView.class);
        adapter.onBindViewHolder((BaseViewHolder) list.findViewHolderForAdapterPosition(0), 1);
        assertTrue(ticked.isSeleted());
    }

    @Test
    public void updateDotOnlyOnBooksWhoseChapterCountGrew() {
        add("1001", 0, 2, "2024-06-19 18:31:00", "");
        add("1003", 0, 3, "2024-06-20 19:56:00", "");
        add("1006", 0, 5, "2024-06-15 08:44:00", "");
        add("1002", 1, 1, "2024-05-04 16:11:00", "");
        start();
        // 1001 and 1003 are stored with fewer chapters than the server returns, so they must show
        // the dot. 1006 gets none, and neither does 1002, stored with one chapter but shelved with
        // serial 1.
        TestServer.await(() -> dot("1001") && dot("1003"));
        assertFalse(dot("1006"));
        assertFalse(dot("1002"));
        // Index 1 in update order is 1001, whose stored count of 2 is replaced by 3.
        assertEquals(3, QCollectionsManager.getInstance().getCollectionListBySort().get(1).getChapters());
    }
}
