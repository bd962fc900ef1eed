/*
 * Tests the search screen: the category grid, searching by name, reaching the end of the results,
 * opening a result's detail screen, and search history kept across restarts. setUp starts the
 * server, resets the saved history and opens the screen. open() also keeps the screen's
 * RecyclerArrayAdapter, from which every result is read. search() types a name, taps search and
 * idles the main looper.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.manager.QCacheManager;
import com.belrivio.bookworm.ui.bookCity.adapter.QBookSearchAdapter;
import com.belrivio.bookworm.view.recyclerview.EasyRecyclerView;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QSearchActivityTest {

    private ActivityController<QSearchActivity> controller;
    private QSearchActivity activity;
    private RecyclerArrayAdapter<QBookList> list;

    @Before
    public void setUp() {
        TestServer.start();
        // Resets the saved history before each test, so the history test sees only its own search.
        QCacheManager.getInstance().saveSearchHistory(null);
        open();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @SuppressWarnings("unchecked")
    private void open() {
        controller = Robolectric.buildActivity(QSearchActivity.class).setup();
        activity = controller.get();
        // The adapter found under the content view is kept as a list of QBookList; category
        // results and name results are both read from it.
        list = (RecyclerArrayAdapter<QBookList>) TestServer.adapter(activity.findViewById(android.R.id.content));
    }

    private void search(String name) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(name);
        activity.findViewById(R.id.tvSearch).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void categoriesThenSearchByNamePagesAndOpensDetail() {
        RecyclerView categories = activity.findViewById(R.id.rvCategory);
        // The category grid holds 20 entries once loaded, and position 13 is tapped below.
        TestServer.await(() -> categories.getAdapter().getItemCount() == 20);
        // a category of the female channel
        categories.findViewHolderForAdapterPosition(13).itemView.performClick();
        TestServer.await(() -> list.getCount() == 4);
        // Each of the category's four books must carry its category name.
        for (QBookList book : list.getAllData()) {
            assertEquals("古代言情", book.getCategoryName());
        }

        // A name of spaces only is rejected with a toast asking for a book name.
        search("  ");
        assertEquals("请输入书名", ShadowToast.getTextOfLatestToast());
        search("星");
        TestServer.await(() -> list.getCount() == 5);
        // The adapter captured in open() is the search adapter itself, so category and name
        // results share one adapter.
        assertTrue(list instanceof QBookSearchAdapter);
        for (QBookList book : list.getAllData()) {
            assertTrue(book.getNovelName().contains("星"));
        }
        // at the end of the results the footer says there is no more, not loading forever
        RecyclerView rv = TestServer.find(activity.findViewById(android.R.id.content), EasyRecyclerView.class).getRecyclerView();
        // Five results put the footer at adapter position 5; it must be a TextView with the
        // no-more text.
        rv.scrollToPosition(5);
        TestServer.await(() -> rv.findViewHolderForAdapterPosition(5) != null);
        View footer = rv.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("没有更多了", ((TextView) footer).getText().toString());

        // Position 4 is the last result, and its tap must start the detail screen with that book's
        // id.
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(list.getItem(4).getNovelId(), shadowOf(activity).getNextStartedActivity()
                .getStringExtra(QBookDetailActivity.INTENT_BOOK_ID));
    }

    @Test
    public void searchHistoryIsKeptAcrossRestartsAndSearchesAgainOnTap() {
        // This search returns two books and is stored in the history before the screen is
        // destroyed.
        search("剑");
        TestServer.await(() -> list.getCount() == 2);
        controller.destroy();

        open();
        ListView history = activity.findViewById(R.id.lvSearchHistory);
        // The new screen lists exactly the one saved entry, and tapping it runs the same search
        // again.
        TestServer.await(() -> history.getChildCount() == 1);
        assertEquals("剑", ((TextView) history.getChildAt(0)).getText().toString());
        history.performItemClick(history.getChildAt(0), 0, 0);
        TestServer.await(() -> list.getCount() == 2);
        assertEquals("星河剑主", list.getItem(0).getNovelName());
    }
}
