/*
 * Tests the book-list screens against the test server. QBookListActivity is checked with its male
 * and female pages. QRecommendActivity is checked with paging, refresh, retry after a failed page
 * and leaving before an answer arrives. QBookTopListActivity is checked with its six ranking
 * filters on the visible channel, including after the activity is recreated. Each test opens one
 * screen through start, which keeps the controller so that tearDown can destroy it.
 */
package com.belrivio.bookworm.ui.bookCity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.ui.bookCity.activity.QBookDetailActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBookListActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBookTopListActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QRecommendActivity;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import bookstub.ApiServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static com.belrivio.bookworm.ui.bookCity.Lists.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookListScreensTest {

    /**
     * Null when no screen was started or when a test has already destroyed its screen itself.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    private Activity start(Class<? extends Activity> screen, Intent intent) {
        controller = Robolectric.buildActivity(screen, intent).setup();
        return controller.get();
    }

    /**
     * Expects the pager adapter to be a FragmentPagerAdapter and returns the view of the fragment
     * at the given position.
     */
    private static View page(Activity a, int position) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Taps the indicator child at the given position and checks that the pager followed.
     */
    private static void tab(Activity a, int position) {
        ((ViewGroup) a.findViewById(R.id.indicator)).getChildAt(position).performClick();
        assertEquals(position, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void bookListsShowBothChannelsAndOpenAList() {
        Activity a = start(QBookListActivity.class, null);
        RecyclerArrayAdapter<?> male = TestServer.adapter(page(a, 0));
        RecyclerArrayAdapter<?> female = TestServer.adapter(page(a, 1));
        // Both channel pages load when the screen opens, not only the visible one, and each gets 6
        // lists.
        TestServer.await(() -> male.getCount() == 6 && female.getCount() == 6);
        assertEquals("热血玄幻必读", text(row(rv(page(a, 0)), 0), R.id.tvBookListTitle));
        tab(a, 1);
        RecyclerView list = rv(page(a, 1));
        assertEquals(((QBookList) female.getItem(0)).getName(), text(row(list, 0), R.id.tvBookListTitle));
        // The female channel's first list opens with booklistId 201, while the male channel's
        // first list is 101.
        assertEquals("201", opened(a, row(list, 0), QRecommendActivity.class, "booklistId"));
    }

    @Test
    public void bookListDetailShowsItsBooksPagesRefreshesAndOpensABook() {
        Activity a = start(QRecommendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QRecommendActivity.class).putExtra("booklistId", "101"));
        View root = a.findViewById(R.id.recyclerview);
        RecyclerArrayAdapter<?> adapter = TestServer.adapter(root);
        RecyclerView rv = rv(root);
        // Page 1 of list 101 brings 4 books. The page-2 request brings nothing more, so the footer
        // turns to the no-more text and the count stays at 4.
        TestServer.await(() -> adapter.getCount() == 4);
        assertEquals(((QBookList) adapter.getItem(0)).getNovelName(), text(row(rv, 0), R.id.tvBookListTitle));
        end(rv);
        TestServer.await(() -> requested("booklistId=101", "currentPage=2")
                && footer(rv).equals(a.getString(R.string.no_more)));
        assertEquals(4, adapter.getCount());

        // Refresh replaces the items: the count stays at 4, index 0 holds a new object, and that
        // first book opens novel 1001.
        Object first = adapter.getItem(0);
        ((QRecommendActivity) a).onRefresh();
        TestServer.await(() -> adapter.getCount() == 4 && adapter.getItem(0) != first);
        assertEquals("1001", opened(a, row(rv, 0), QBookDetailActivity.class, "novelId"));
    }

    @Test
    public void aFailedPageOfABookListIsAskedForAgain() {
        // This test runs its own server, so stopping it leaves the shared one running. pointApiAt
        // makes the screen build its BookApi against this server, and the finally block points the
        // API back.
        ApiServer own = ApiServer.start(0);
        TestServer.pointApiAt(own.url());
        try {
            Activity a = start(QRecommendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    QRecommendActivity.class).putExtra("booklistId", "101"));
            RecyclerArrayAdapter<?> adapter = TestServer.adapter(a.findViewById(R.id.recyclerview));
            TestServer.await(() -> adapter.getCount() == 4);
            // With the server stopped after page 1, the page-2 request fails and the footer shows
            // the retry text.
            own.stop();
            RecyclerView rv = rv(a.findViewById(R.id.recyclerview));
            TestServer.await(() -> footer(rv).equals(a.getString(R.string.load_error_retry)));
            ShadowLog.clear();
            // Tapping the retry footer and reaching the end again must ask for page 2 once more
            // and never for page 3, so a failed page is fetched again rather than skipped.
            end(rv).performClick();
            end(rv);
            TestServer.await(() -> requested("booklistId=101", "currentPage=2"));
            assertFalse(requested("currentPage=3"));
        } finally {
            TestServer.pointApiAt(null);
        }
    }

    @Test
    public void leavingBookListDetailBeforeItsPageAnswersDoesNotCrash() {
        Activity a = start(QRecommendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QRecommendActivity.class).putExtra("booklistId", "101"));
        RecyclerArrayAdapter<?> adapter = TestServer.adapter(a.findViewById(R.id.recyclerview));
        TestServer.await(() -> adapter.getCount() == 4);
        // page 2's request is held until the user has pressed back; a crash on the main thread
        // reaches its uncaught exception handler
        List<Runnable> held = new ArrayList<>();
        List<Throwable> crashes = new ArrayList<>();
        // The io scheduler is swapped for one that only collects tasks in held, so the page-2
        // request does not run until the test runs the tasks by hand.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(held::add));
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            end(rv(a.findViewById(R.id.recyclerview)));
            assertFalse(held.isEmpty());
            // The screen is destroyed while its request is still held. The field is set to null so
            // tearDown does not destroy it a second time.
            controller.destroy();
            controller = null;
            // Running the held tasks delivers the page-2 answer after destroy, and idle then runs
            // whatever that answer posted to the main thread.
            held.forEach(Runnable::run);
            shadowOf(getMainLooper()).idle();
        } finally {
            // Both hooks are reset even on failure, so later tests get the normal io scheduler and
            // no handler.
            RxJavaHooks.setOnIOScheduler(null);
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Comparing against an empty list prints any caught throwables when the test fails.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void rankingsReloadTheVisiblePageWithTheFilterAndOpenABook() {
        Activity a = start(QBookTopListActivity.class, null);
        RecyclerArrayAdapter<?> male = TestServer.adapter(page(a, 0));
        RecyclerArrayAdapter<?> female = TestServer.adapter(page(a, 1));
        // Both channels load their whole ranking of 18 books at start.
        TestServer.await(() -> male.getCount() == 18 && female.getCount() == 18);
        // the whole ranking, without a "loading more" footer after it
        assertEquals(18, rv(page(a, 0)).getAdapter().getItemCount());
        ShadowLog.clear();
        // text2 is the weekly filter. It becomes selected and reloads only the visible male page
        // with categoryType=1, and the female page is not asked for yet.
        a.findViewById(R.id.text2).performClick();
        assertTrue(a.findViewById(R.id.text2).isSelected());
        TestServer.await(() -> requested("type=week", "categoryType=1"));
        assertFalse(requested("categoryType=2"));

        Object before = female.getItem(0);
        tab(a, 1);
        // Opening the female tab then requests its weekly ranking and replaces its first item.
        TestServer.await(() -> requested("type=week", "categoryType=2") && female.getItem(0) != before);
        RecyclerView list = rv(page(a, 1));
        QBookList book = (QBookList) female.getItem(0);
        assertEquals(book.getNovelName(), text(row(list, 0), R.id.tvBookListTitle));
        assertEquals(book.getNovelId(), opened(a, row(list, 0), QBookDetailActivity.class, "novelId"));
    }

    @Test
    public void rankingFiltersStillReloadAfterTheScreenIsRecreated() {
        start(QBookTopListActivity.class, null);
        // recreate destroys the activity and builds it again from its saved state. The list
        // checked below is the first one found under the new pager.
        Activity a = controller.recreate().get();
        // the restored page the user sees, the pager's first
        RecyclerArrayAdapter<?> male = TestServer.adapter(a.findViewById(R.id.viewpager));
        TestServer.await(() -> male.getCount() == 18);
        Object before = male.getItem(0);
        a.findViewById(R.id.text2).performClick();
        // A new object at index 0 shows that the weekly filter reloaded the restored list.
        TestServer.await(() -> male.getItem(0) != before);
    }

    @Test
    public void eachOfTheSixFiltersRequestsItsRanking() {
        Activity a = start(QBookTopListActivity.class, null);
        // Values and filter views are paired by index: text1 through text6 ask for day, week,
        // month, total, new and finish, each in the male channel, categoryType=1, that the screen
        // opens on.
        String[] values = {"day", "week", "month", "total", "new", "finish"};
        int[] filters = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6};
        for (int i = 0; i < 6; i++) {
            String value = "type=" + values[i];
            ShadowLog.clear();
            a.findViewById(filters[i]).performClick();
            TestServer.await(() -> requested(value, "categoryType=1"));
        }
    }
}
