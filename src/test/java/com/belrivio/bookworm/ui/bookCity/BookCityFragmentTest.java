/*
 * Tests the book-city fragment inside a fully started MainActivity. It covers the header, the
 * section titles and novel rows, the screens they open, the error and no-more footers, paging,
 * refresh, the channel buttons with their stored sexType, and a store answer with few book lists.
 * setUp waits for both 13 adapter items and a bound header title, so every test starts from the
 * same loaded page 1. tearDown destroys the activity.
 */
package com.belrivio.bookworm.ui.bookCity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.bean.BookStore;
import com.belrivio.bookworm.bean.NovelsRow;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.activity.MainActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBookDetailActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBookListActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBookTopListActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QRecommendActivity;
import com.belrivio.bookworm.ui.bookCity.fragment.BookCityFragment;
import com.belrivio.bookworm.utils.SharedPreferencesUtil;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static com.belrivio.bookworm.ui.bookCity.Lists.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookCityFragmentTest {

    /**
     * Title of the first book list in the male channel's answer. The header shows it while that
     * channel is current, so a different title marks a reload with the other channel.
     */
    private static final String MALE_LIST = "热血玄幻必读";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewPager pager;
    private BookCityFragment city;
    private RecyclerArrayAdapter<?> adapter;
    private RecyclerView rv;

    @Before
    public void setUp() {
        TestServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.viewpager);
        city = (BookCityFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        adapter = TestServer.adapter(city.getView());
        rv = rv(city.getView());
        // The count shows the data arrived, and the non-empty title shows the header row has been
        // bound to it.
        TestServer.await(() -> adapter.getCount() == 13 && text(row(rv, 0), R.id.text1).length() > 0);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void storePageShowsSectionsPagesAndOpensEachScreen() {
        View head = row(rv, 0);
        assertEquals(MALE_LIST, text(head, R.id.text1));
        assertEquals("新书推荐", text(row(rv, 1), R.id.item_title));
        assertEquals("完本推荐", text(row(rv, 2), R.id.item_title));
        assertEquals("热门小说", text(row(rv, 3), R.id.item_title));
        // Adapter item 3 is the first novel, yet it sits in recycler row 4. Row 0 is the header
        // and lies outside the adapter's items, so item i is shown in row i + 1, and item 0, the
        // new-books section, is in row 1.
        NovelsRow novel = (NovelsRow) adapter.getItem(3);
        assertEquals(novel.novelName, text(row(rv, 4), R.id.tvBookListTitle));
        assertEquals(novel.novelId + "", opened(activity, row(rv, 4), QBookDetailActivity.class, "novelId"));

        head = row(rv, 0);
        assertEquals("101", opened(activity, head.findViewById(R.id.ll_layout1), QRecommendActivity.class, "booklistId"));
        opened(activity, head.findViewById(R.id.radioRank), QBookTopListActivity.class, null);
        opened(activity, head.findViewById(R.id.tv_more_recommend), QBookListActivity.class, null);
        // The rankings-list button does not open a screen; it moves the main pager to tab 2, the
        // category tab.
        head.findViewById(R.id.radioList).performClick();
        assertEquals(2, pager.getCurrentItem());

        // a failed page shows the error footer; its tap loads the page again
        city.showError();
        View error = end(rv);
        assertEquals(activity.getString(R.string.load_error_retry), text(error, 0));
        // showError keeps the 13 loaded items. Tapping the footer loads page 2 again, which adds 8
        // items for 21.
        assertEquals(13, adapter.getCount());
        error.performClick();
        TestServer.await(() -> adapter.getCount() == 21);

        // page 3 is empty: the no-more footer, whose tap goes to the category tab
        pager.setCurrentItem(0);
        end(rv);
        // Reaching the end asks for page 3, after which the footer must read the no-more text;
        // tapping it selects the category tab.
        TestServer.await(() -> requested("bookStore", "currentPage=3") && footer(rv)
                .equals(activity.getString(R.string.no_more_to_category)));
        end(rv).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void pageOneReplacesTheListAndLaterPagesAppend() {
        // After page 2 appends (13 to 21 items), the same object is still at index 3, so appending
        // kept the earlier items.
        Object first = adapter.getItem(3);
        end(rv);
        TestServer.await(() -> adapter.getCount() == 21);
        assertEquals(first, adapter.getItem(3));
        row(rv, 0); // pulled from the top of the list
        city.onRefresh();
        // Refresh reloads page 1 and replaces the items. The count returns to 13 and index 3 holds
        // a new object, though its novelId matches the old one.
        TestServer.await(() -> adapter.getCount() == 13 && adapter.getItem(3) != first);
        assertEquals(((NovelsRow) first).novelId, ((NovelsRow) adapter.getItem(3)).novelId);
    }

    @Test
    public void listsAndRankingsOpenOnTheChosenChannel() {
        // Choosing the female channel first makes QBookListActivity open on pager index 1, and the
        // ranking screen below does the same.
        row(rv, 0).findViewById(R.id.radioWoman).performClick();
        row(rv, 0).findViewById(R.id.tv_more_recommend).performClick();
        ActivityController<QBookListActivity> lists = Robolectric.buildActivity(QBookListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(1, ((ViewPager) lists.get().findViewById(R.id.viewpager)).getCurrentItem());
        lists.destroy();

        row(rv, 0).findViewById(R.id.radioRank).performClick();
        ActivityController<QBookTopListActivity> ranks = Robolectric.buildActivity(QBookTopListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(1, ((ViewPager) ranks.get().findViewById(R.id.viewpager)).getCurrentItem());
        ShadowLog.clear();
        // The rankings screen carries the female channel over, so its weekly filter asks with
        // categoryType=2.
        ranks.get().findViewById(R.id.text2).performClick();
        TestServer.await(() -> requested("type=week", "categoryType=2"));
        ranks.destroy();
    }

    @Test
    public void aStorePageWithFewerThanSixBookListsKeepsTheHeader() {
        // This store answer holds two book lists, fewer than six, and no novels. The header still
        // shows the male list title, and its tile still opens list 101 rather than list 1 from
        // this answer, so a short book-list answer leaves the header as it was.
        BaseBean<BookStore> store = new Gson().fromJson("{\"data\":{\"booklist\":[{\"id\":\"1\",\"name\":\"甲\"},"
                + "{\"id\":\"2\",\"name\":\"乙\"}],\"novels\":{\"rows\":[],\"currentPage\":1}}}",
                new TypeToken<BaseBean<BookStore>>() {}.getType());
        city.showBookStore(store);
        assertEquals(MALE_LIST, text(row(rv, 0), R.id.text1));
        assertEquals("101", opened(activity, row(rv, 0).findViewById(R.id.ll_layout1), QRecommendActivity.class, "booklistId"));
    }

    @Test
    public void channelButtonsStoreSexTypeAndReloadWithIt() {
        ShadowLog.clear();
        row(rv, 0).findViewById(R.id.radioWoman).performClick();
        // The default passed to getInt is 1, so reading 2 proves the tap stored sexType at once;
        // the later check passes default 2 for the same reason.
        assertEquals(2, SharedPreferencesUtil.getInstance().getInt("sexType", 1));
        TestServer.await(() -> requested("bookStore", "categoryType=2", "currentPage=1")
                && !text(row(rv, 0), R.id.text1).equals(MALE_LIST));
        assertEquals(13, adapter.getCount());
        // Paging in the female channel must keep categoryType=2 in the page-2 request.
        end(rv);
        TestServer.await(() -> requested("bookStore", "categoryType=2", "currentPage=2"));

        row(rv, 0).findViewById(R.id.ll_radioMan).performClick();
        assertEquals(1, SharedPreferencesUtil.getInstance().getInt("sexType", 2));
        TestServer.await(() -> requested("bookStore", "categoryType=1", "currentPage=1")
                && text(row(rv, 0), R.id.text1).equals(MALE_LIST));
    }
}
