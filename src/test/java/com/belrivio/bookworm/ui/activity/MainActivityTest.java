/*
 * Starts MainActivity fully against the test server and follows one flow through it. The flow
 * checks the four pager tabs in order, the book-city list filled from page 1, the download service
 * started at launch, switching tabs through setCurrentItem and onPageSelected, and the search menu
 * item opening QSearchActivity.
 */
package com.belrivio.bookworm.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.bean.NovelsRow;
import com.belrivio.bookworm.service.QDownloadBookService;
import com.belrivio.bookworm.ui.bookCity.activity.QSearchActivity;
import com.belrivio.bookworm.ui.bookCity.fragment.BookCityFragment;
import com.belrivio.bookworm.ui.bookShelf.fragment.QBookShelfFragment;
import com.belrivio.bookworm.ui.category.fragment.ClassificationFragment;
import com.belrivio.bookworm.ui.home.fragment.HomeFragment;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void startShowsFourTabsWithTheBookCityLoadedFromTheServer() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // fragments have views for getView below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof BookCityFragment);
        assertTrue(adapter.getItem(1) instanceof QBookShelfFragment);
        assertTrue(adapter.getItem(2) instanceof ClassificationFragment);
        assertTrue(adapter.getItem(3) instanceof HomeFragment);

        final RecyclerArrayAdapter<?> city = TestServer.adapter(adapter.getItem(0).getView());
        // The list fills asynchronously. More than three rows means the page-1 novels have arrived
        // after the three section rows.
        TestServer.await(() -> city.getCount() > 3);
        // new books, finished books, the "hot" title, then the novels of page 1
        assertEquals(1, ((NovelsRow) city.getItem(0)).viewType);
        assertEquals(2, ((NovelsRow) city.getItem(1)).viewType);
        assertEquals(3, ((NovelsRow) city.getItem(2)).viewType);
        // 13 rows are the three section rows plus ten novels from page 1.
        assertEquals(13, city.getCount());

        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedService takes the earliest recorded service start, so the download service
        // must be the first one started.
        assertEquals(QDownloadBookService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());

        activity.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        // Calling the page-change callback directly must still move the pager to that page.
        activity.onPageSelected(3);
        assertEquals(3, pager.getCurrentItem());

        shadow.clickMenuItem(R.id.action_search);
        Intent search = shadow.getNextStartedActivity();
        assertEquals(QSearchActivity.class.getName(), search.getComponent().getClassName());
    }
}
