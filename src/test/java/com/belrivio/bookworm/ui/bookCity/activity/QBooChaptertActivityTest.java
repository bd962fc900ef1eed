/*
 * Drives the chapter-list screen under Robolectric, using the test server and the app's own
 * caches. The first test seeds a one-chapter cached table of contents and a saved progress of
 * chapter 2. It then waits until the server's four chapters replace the cached one, checks that
 * only the last-read row is drawn in light red, and checks that tapping rows starts the reader
 * with a chapter number and a change flag. The second test seeds a 60-chapter cached list with the
 * API offline and waits for the last-read row to be bound without the test scrolling.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;
import com.belrivio.bookworm.utils.ACache;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.view.recyclerview.EasyRecyclerView;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QBooChaptertActivityTest {

    @Test
    public void listsChaptersHighlightsLastReadAndOpensReader() {
        // The server must be running before setup() below, because the test expects its four
        // chapters to replace the stale cached entry.
        TestServer.start();
        // a stale cached list of one chapter, shown first and then replaced by the server's four
        ACache.get(AppUtils.getAppContext()).put("book-toc-1002-chapters", "{\"data\":[{\"chapterId\":1,\"title\":\"旧\"}]}");
        // Saved progress for book 1002 is chapter 2 with the other two numbers zero. This makes
        // adapter position 1 the highlighted row, and a tap on it a resume rather than a change.
        SettingManager.getInstance().saveReadProgress("1002", 2, 0, 0);
        QBookList book = new QBookList();
        book.setNovelId("1002");
        ActivityController<QBooChaptertActivity> c = Robolectric.buildActivity(QBooChaptertActivity.class,
                new Intent().putExtra("novelId", "1002").putExtra(QBooChaptertActivity.INTENT_BEAN, book)).setup();
        QBooChaptertActivity a = c.get();
        RecyclerArrayAdapter<?> adapter = TestServer.adapter(a.getWindow().getDecorView());
        // The wait asks for at least four rows, so the one-row cached list shown first cannot end
        // it. The next line then pins the count at exactly four.
        TestServer.await(() -> adapter.getCount() >= 4);
        assertEquals(4, adapter.getCount());
        // Only the first three characters of the title are compared, so whatever the title holds
        // after the chapter label does not affect the check.
        assertEquals("第二章", ((QBookChapter) adapter.getItem(1)).getTitle().substring(0, 3));

        RecyclerView list = TestServer.find(a.getWindow().getDecorView(), EasyRecyclerView.class).getRecyclerView();
        // Rows get view holders only after a layout pass, so this waits until row 1 is bound
        // before the colours of rows 1 and 0 are read.
        TestServer.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        int red = ContextCompat.getColor(a, R.color.light_red);
        TextView row2 = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTocItem);
        TextView row1 = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTocItem);
        // Position 1 holds chapter 2, the saved progress, so it alone is expected in the highlight
        // colour; row 0 must differ.
        assertEquals(red, row2.getCurrentTextColor());
        assertTrue(red != row1.getCurrentTextColor());

        // Tapping the last-read chapter must send chapter 2 with a change flag of false, so the
        // reader can resume its saved position. The default of true in getBooleanExtra makes a
        // missing extra fail the check.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent read = shadowOf(a).getNextStartedActivity();
        assertEquals(QReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(2, read.getIntExtra(QReadActivity.INTENT_CHAPTER, 0));
        assertFalse(read.getBooleanExtra(QReadActivity.INTENT_CHAPTER_CHANGE, true));
        // Runs the main looper's queued tasks so the second tap is handled as a separate user
        // action after the first has finished.
        shadowOf(getMainLooper()).idle();
        // Row 0 is chapter 1, not the one last read, so its intent must carry chapter 1 and a
        // change flag of true. The false default catches a missing extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        read = shadowOf(a).getNextStartedActivity();
        assertEquals(1, read.getIntExtra(QReadActivity.INTENT_CHAPTER, 0));
        assertTrue(read.getBooleanExtra(QReadActivity.INTENT_CHAPTER_CHANGE, false));
        c.destroy();
        // Removes the saved progress so later tests do not start with chapter 2 recorded for this
        // book.
        SettingManager.getInstance().removeReadProgress("1002");
    }

    @Test
    public void aLongBookOpensAtTheLastChapterRead() throws Exception {
        // Builds a cached list of 60 chapters, ids 1 to 60 with matching titles, so the last
        // chapter sits far down the list.
        StringBuilder toc = new StringBuilder("{\"data\":[{\"chapterId\":1,\"title\":\"第1章\"}");
        for (int i = 2; i <= 60; i++) {
            toc.append(",{\"chapterId\":").append(i).append(",\"title\":\"第").append(i).append("章\"}");
        }
        ACache.get(AppUtils.getAppContext()).put("book-toc-1009-chapters", toc.append("]}").toString());
        // Progress at chapter 60 means the screen itself must bring adapter position 59 into view,
        // because the test never scrolls.
        SettingManager.getInstance().saveReadProgress("1009", 60, 0, 0);
        // offline, so the saved list is the one shown
        TestServer.pointApiAt(TestServer.unreachableUrl());
        try {
            ActivityController<QBooChaptertActivity> c = Robolectric.buildActivity(QBooChaptertActivity.class,
                    new Intent().putExtra("novelId", "1009").putExtra(QBooChaptertActivity.INTENT_BEAN, new QBookList())).setup();
            RecyclerView list = TestServer.find(c.get().getWindow().getDecorView(), EasyRecyclerView.class).getRecyclerView();
            // Passes only once all 60 cached rows are in the adapter and position 59, the last
            // chapter read, has a bound view holder.
            TestServer.await(() -> list.getAdapter().getItemCount() == 60 && list.findViewHolderForAdapterPosition(59) != null);
            c.destroy();
        } finally {
            // Runs even when the wait fails, so later tests are not left pointed at the
            // unreachable address.
            TestServer.pointApiAt(null);
        }
    }
}
