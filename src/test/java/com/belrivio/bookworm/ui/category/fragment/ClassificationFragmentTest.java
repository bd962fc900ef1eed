/*
 * Robolectric tests of the classification tab, page 2 of the MainActivity pager, running against
 * the TestServer stub: its category chips, its filter radio buttons, paging on scroll and the
 * detail screen a book opens. setUp starts the server, builds the activity, takes the tab's view,
 * its chip list and its book adapter, then shows the tab and waits for the first page. Every test
 * starts from that loaded state. Results are compared as one string of novel ids in adapter order,
 * so both the content and the order of a page are checked.
 */
package com.belrivio.bookworm.ui.category.fragment;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.ui.activity.MainActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBookDetailActivity;
import com.belrivio.bookworm.view.recyclerview.EasyRecyclerView;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassificationFragmentTest {

    /**
     * Kept so tearDown destroys the same activity that setUp built.
     */
    private ActivityController<MainActivity> controller;
    private View view;
    private RecyclerView chips;
    /**
     * The book adapter that TestServer.adapter finds in the tab's view; ids() reads its whole
     * content.
     */
    private RecyclerArrayAdapter<QBookList> list;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        TestServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        // Item 2 of the pager is the classification fragment; all lookups and clicks below go
        // through its view.
        view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        chips = view.findViewById(R.id.recyclerview2);
        list = (RecyclerArrayAdapter<QBookList>) TestServer.adapter(view);
        // showing the tab loads the categories, then page 1 of the male channel
        controller.get().setCurrentItem(2);
        // The first page holds these ten books in this order; each test's later expectations
        // follow from it.
        awaitIds("1009 1011 1001 1018 1017 1003 1010 1016 1007 1005");
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Joins the novel ids with a leading space each and trims, so ids 1009 and 1011 give "1009
     * 1011" and an empty adapter gives "".
     */
    private String ids() {
        StringBuilder ids = new StringBuilder();
        for (QBookList book : list.getAllData()) {
            ids.append(' ').append(book.getNovelId());
        }
        return ids.toString().trim();
    }

    private void awaitIds(String ids) {
        // The lambda builds a fresh ids() on each poll, so the wait ends only once the adapter
        // holds exactly this list.
        TestServer.await(() -> ids.equals(ids()));
    }

    private void click(int id) {
        view.findViewById(id).performClick();
    }

    private String chip(int position) {
        // findViewHolderForAdapterPosition returns null for a chip that is not laid out, so only
        // visible positions can be read; each chip's item view is cast straight to a TextView.
        return ((TextView) chips.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void showingLoadsMaleChipsAndBooksThenPagesOnScrollAndOpensDetail() {
        // Thirteen chips for the male channel, which setUp leaves selected.
        assertEquals(13, chips.getAdapter().getItemCount());
        assertEquals("玄幻", chip(0));
        assertTrue(view.findViewById(R.id.radioMan).isSelected());

        RecyclerView rv = TestServer.find(view, EasyRecyclerView.class).getRecyclerView();
        // Scrolling to the last position makes the list load page 2, growing the books from ten to
        // eighteen.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestServer.await(() -> list.getCount() == 18);

        rv.scrollToPosition(18);
        // Position 18 has no view holder until the scroll has been laid out, so the click waits
        // for it.
        TestServer.await(() -> rv.findViewHolderForAdapterPosition(18) != null);
        rv.findViewHolderForAdapterPosition(18).itemView.performClick();
        // The clicked row starts QBookDetailActivity with that book's id in INTENT_BOOK_ID.
        assertEquals("1004", shadowOf(controller.get()).getNextStartedActivity()
                .getStringExtra(QBookDetailActivity.INTENT_BOOK_ID));
    }

    @Test
    public void eachFilterButtonReloadsPageOneWithItsValueKeepingTheOthers() {
        // Each filter click reloads page one; word count option 3 narrows the male list to four
        // books.
        click(R.id.radioWordCount3);
        awaitIds("1010 1013 1006 1004");
        // The serialization filter is added to the word count choice, not put in its place,
        // leaving two of the four.
        click(R.id.isSerialize2);
        awaitIds("1013 1004");
        for (QBookList book : list.getAllData()) {
            assertEquals(1, book.getIsSerialize());
        }
        // Changing the rank only reorders the two books: the same ids come back reversed.
        click(R.id.radioRank3);
        awaitIds("1004 1013");
        assertEquals("奇幻", chip(1));
        // A chip narrows to one book while the rank choice stays and the all-category option loses
        // its selection.
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        awaitIds("1004");
        assertTrue(view.findViewById(R.id.radioRank3).isSelected());
        assertFalse(view.findViewById(R.id.radioCategorySelectAll).isSelected());
    }

    @Test
    public void channelSwitchShowsItsChipsAndResetsTheFilters() {
        click(R.id.isSerialize2);
        // With no word count filter, serialization alone leaves nine male books.
        awaitIds("1009 1011 1017 1007 1005 1015 1002 1013 1004");
        click(R.id.radioRank2);
        awaitIds("1005 1011 1017 1002 1009 1007 1013 1004 1015");

        // A channel switch loads the other channel's first page and its seven chips, and puts
        // every filter group back on its first or all option.
        click(R.id.radioWoman);
        awaitIds("2002 2004 2016 2006 2009 2003 2001 2007 2010 2014");
        assertEquals(7, chips.getAdapter().getItemCount());
        assertEquals("古代言情", chip(0));
        assertTrue(view.findViewById(R.id.radioWoman).isSelected());
        assertFalse(view.findViewById(R.id.radioMan).isSelected());
        assertTrue(view.findViewById(R.id.radioisSerializeSelectAll).isSelected());
        assertTrue(view.findViewById(R.id.radioRank1).isSelected());
        assertTrue(view.findViewById(R.id.radioWordCountSelectAll).isSelected());
        assertTrue(view.findViewById(R.id.radioCategorySelectAll).isSelected());
    }
}
