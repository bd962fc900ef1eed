/*
 * Tests of the settings tab, page 3 of MainActivity. The test class subscribes itself to EventBus
 * and collects every QRefreshCollectionListEvent in events, so a test can count how many shelf
 * refreshes an action posts. home() builds a fresh MainActivity, closes the update dialog that
 * each start shows and returns the tab's view; every controller it builds goes into started, which
 * tearDown destroys. setUp clears FileProvider's cached roots and the collection manager so each
 * test starts with an empty shelf.
 */
package com.belrivio.bookworm.ui.home.fragment;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.support.QRefreshCollectionListEvent;
import com.belrivio.bookworm.manager.QCacheManager;
import com.belrivio.bookworm.manager.QCollectionsManager;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.ui.activity.MainActivity;
import com.belrivio.bookworm.ui.home.activity.QDownLoadActivity;
import com.belrivio.bookworm.ui.home.activity.QFeedbackActivity;
import com.belrivio.bookworm.utils.SharedPreferencesUtil;
import com.belrivio.bookworm.utils.versionUtils.AppInstallConfirmDialog;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Filled by onRefresh; tests clear it right before the action whose events they count.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Every activity built by home(); the crash test removes and destroys its own first entry so
     * tearDown does not destroy it again.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Subscribe
    public void onRefresh(QRefreshCollectionListEvent e) {
        events.add(e);
    }

    @Before
    public void setUp() {
        TestServer.start();
        // FileProvider keeps the folders of an earlier test as its roots
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        QCollectionsManager.getInstance().clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<MainActivity> c : started) c.destroy();
    }

    /** Tab 3 of a new start, its update dialog closed. */
    private View home() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        // The version answer from the stub server opens this dialog on each start; it must be
        // closed before the tab's views are clicked.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AppInstallConfirmDialog);
        ShadowDialog.getLatestDialog().dismiss();
        ViewPager pager = c.get().findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the latest AlertDialog, which is an older one if the click opened none, so callers
     * that start activities ignore the result.
     */
    private static AlertDialog click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debouncing reset
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsAreStoredShownClearedAndShared() throws Exception {
        // A 5000-byte file makes the cache nonzero and gives the clearing something whose deletion
        // can be awaited.
        File cached = new File(app.getCacheDir(), "old.txt");
        Files.write(cached.toPath(), new byte[5000]);
        QBookList book = new QBookList();
        book.setNovelId("1");
        // One book on the shelf, so clearing the shelf can be seen later as a null collection
        // list.
        QCollectionsManager.getInstance().add(book);
        View home = home();
        assertEquals(QCacheManager.getInstance().getCacheSize(), text(home, R.id.tvCacheSize));

        events.clear();
        // Item 1 is sort by recent reading; choosing it must post exactly one refresh event.
        shadowOf(click(home, R.id.bookshelfSort)).clickOnItem(1);
        assertEquals("按最近阅读", text(home, R.id.mTvSort));
        assertEquals(1, events.size());

        shadowOf(click(home, R.id.rlFlipStyle)).clickOnItem(2);
        assertEquals("无翻页效果", text(home, R.id.tvFlipStyle));
        // Item 2 of the flip style list is stored as flipStyle 2.
        assertEquals(2, SharedPreferencesUtil.getInstance().getInt("flipStyle", 0));

        home.findViewById(R.id.noneCoverCompat).performClick();
        assertTrue(SettingManager.getInstance().isNoneCover());

        ((Spinner) home.findViewById(R.id.more_setting_sc_convert_type)).setSelection(1);
        // The spinner's choice reaches the preference only after its selection callback runs, so
        // the value is polled.
        TestServer.await(() -> SharedPreferencesUtil.getInstance().getInt("shared_read_convert_type", 0) == 1);

        // share: first without the chat app, then with it
        AlertDialog share = click(home, R.id.share);
        // Item 0 without the chat app's package only shows a toast; once the package is installed,
        // item 1 starts the share activity.
        shadowOf(share).clickOnItem(0);
        TestServer.await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(chat);
        shadowOf(share).clickOnItem(1);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
        assertEquals("下载连接", sent.getStringExtra(Intent.EXTRA_TEXT));
        Uri picture = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.belrivio.bookworm.fileprovider", picture.getAuthority());
        // Opening the stream proves the shared picture is reachable through the app's FileProvider
        // authority.
        assertNotNull(app.getContentResolver().openInputStream(picture));

        // These two clicks open activities, not dialogs, so each is checked through the next
        // started intent.
        click(home, R.id.feedBack);
        assertEquals(QFeedbackActivity.class.getName(), next());
        click(home, R.id.aboutUs);
        assertEquals(QDownLoadActivity.class.getName(), next());

        // clean: reading records (checked) and the shelf
        AlertDialog clean = click(home, R.id.cleanCache);
        // Item 1 checks reading records in addition to the shelf, so confirming also resets
        // flipStyle to 0.
        shadowOf(clean).clickOnItem(1);
        clean.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clearing runs off the main thread; it is done when the file is gone and the second
        // refresh event, after the sort's, has arrived.
        TestServer.await(() -> !cached.exists() && events.size() == 2);
        assertEquals(text(home, R.id.tvCacheSize), QCacheManager.getInstance().getCacheSize());
        assertNull(QCollectionsManager.getInstance().getCollectionList());
        assertEquals(0, SharedPreferencesUtil.getInstance().getInt("flipStyle", 0));

        // a new start restores the conversion choice
        SharedPreferencesUtil.getInstance().putInt("shared_read_convert_type", 1);
        // A second home() builds a new activity whose spinner reads the stored value 1.
        assertEquals(1, ((Spinner) home().findViewById(R.id.more_setting_sc_convert_type)).getSelectedItemPosition());
    }

    @Test
    public void leavingWhileTheCacheIsClearedDoesNotCrash() throws Exception {
        AlertDialog clean = click(home(), R.id.cleanCache);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from the clearing thread are collected instead of ending the run;
        // the old handler comes back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // the clearing thread waits for the cache manager until the screen is gone
            synchronized (QCacheManager.getInstance()) {
                events.clear();
                clean.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Removed from started so tearDown does not destroy it a second time.
                started.remove(0).destroy();
            }
            // Ends on the refresh event of a clearing that survived or on the first crash.
            TestServer.await(() -> events.size() == 1 || !crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing against an empty list prints any collected crash in the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void sortChoiceGoesToThePreference() {
        View home = home();
        // First pass chooses 1 while 0 is checked, storing isByUpdateSort false; the second
        // chooses 0 while 1 is checked, storing true.
        for (int which : new int[]{1, 0}) {
            AlertDialog sort = click(home, R.id.bookshelfSort);
            assertEquals(1 - which, sort.getListView().getCheckedItemPosition());
            shadowOf(sort).clickOnItem(which);
            assertEquals(which == 0, SharedPreferencesUtil.getInstance().getBoolean("isByUpdateSort", false));
        }
    }
}
