/*
 * Hosts four fragment tabs in a ViewPager driven by an RVPIndicator. initDatas starts
 * QDownloadBookService and builds the tab list, which configViews then hands to a
 * FragmentPagerAdapter. configViews also attaches both presenters and makes the version check and
 * the init request, whose results come back through the View callbacks. Both presenters are
 * detached in onDestroy.
 */
package com.belrivio.bookworm.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.base.BaseActivity;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.service.QDownloadBookService;
import com.belrivio.bookworm.ui.bookCity.activity.QSearchActivity;
import com.belrivio.bookworm.ui.bookCity.bean.QBookVersion;
import com.belrivio.bookworm.ui.bookCity.component.DaggerQBookInitCompoent;
import com.belrivio.bookworm.ui.bookCity.contract.QBookInitContract;
import com.belrivio.bookworm.ui.bookCity.fragment.BookCityFragment;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookInitPersenter;
import com.belrivio.bookworm.ui.bookShelf.fragment.QBookShelfFragment;
import com.belrivio.bookworm.ui.category.fragment.ClassificationFragment;
import com.belrivio.bookworm.ui.home.contract.QBookVersionContract;
import com.belrivio.bookworm.ui.home.fragment.HomeFragment;
import com.belrivio.bookworm.ui.home.presenter.QBookVersionPersenter;
import com.belrivio.bookworm.utils.versionUtils.AppInnerDownLoder;
import com.belrivio.bookworm.utils.versionUtils.AppInstallConfirmDialog;
import com.belrivio.bookworm.view.RVPIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 主界面：书城、书架、分类、我的 四个标签页。启动时检查更新、发送初始化请求并启动下载服务。
 */
public class MainActivity extends BaseActivity implements QBookInitContract.View, QBookVersionContract.View, RVPIndicator.PageChangeListener {

    @Bind(R.id.indicator)
    RVPIndicator mIndicator;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Inject
    QBookInitPersenter mQBookInitPersenter;
    @Inject
    QBookVersionPersenter mQBookVersionPersenter;

    /**
     * This list is filled in initDatas and read by the adapter and the offscreen limit, so
     * initDatas has to run before configViews.
     */
    private List<Fragment> mTabContents;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerQBookInitCompoent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle(R.string.app_name);
    }

    @Override
    public void initDatas() {
        // Starting the service creates it, and its onCreate registers the EventBus subscriber that
        // later QDownloadBookService.post calls need.
        startService(new Intent(this, QDownloadBookService.class));

        // 标签顺序：0 书城，1 书架，2 分类，3 我的
        mTabContents = new ArrayList<>();
        mTabContents.add(new BookCityFragment());
        mTabContents.add(new QBookShelfFragment());
        mTabContents.add(new ClassificationFragment());
        mTabContents.add(new HomeFragment());
    }

    @Override
    public void configViews() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }

            @Override
            public int getCount() {
                return mTabContents.size();
            }
        });
        // A limit equal to the tab count keeps all four fragments alive while switching, so none
        // of them is recreated.
        mViewPager.setOffscreenPageLimit(mTabContents.size());
        // The indicator starts on index 0, the first tab added in initDatas.
        mIndicator.setViewPager(mViewPager, 0);
        mIndicator.setOnPageChangeListener(this);

        // Both presenters get their view before the requests below are made.
        mQBookInitPersenter.attachView(this);
        mQBookVersionPersenter.attachView(this);
        mQBookVersionPersenter.getQBookVerson();
        // The init request sends the same version and code pair as the other requests in this
        // code.
        Map<String, Object> map = new HashMap<>();
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);
        mQBookInitPersenter.getQBookInit(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQBookInitPersenter.detachView();
        mQBookVersionPersenter.detachView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            QSearchActivity.startActivity(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 切换到第 position 个标签页
     */
    public void setCurrentItem(int position) {
        // Takes an index into mTabContents, which runs from 0 to 3 with the four tabs added in
        // initDatas.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator calls this when a tab is picked, and moving the pager brings it to the
        // chosen page.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void showQBookVerson(final BaseBean<QBookVersion> result) {
        // This expects result.data to be filled, because its content, version and url feed the
        // dialog and the download.
        AppInstallConfirmDialog dialog = new AppInstallConfirmDialog(this, result.data.content);
        dialog.setVersion(result.data.version);
        dialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's click listener hands the APK url, the app name and the version to
                // AppInnerDownLoder.
                AppInnerDownLoder.getInstance().downLoadApk(MainActivity.this, result.data.url,
                        getString(R.string.app_name), result.data.version);
            }
        });
        dialog.show();
    }

    /**
     * This is left empty, so a failed version or init request shows nothing on this screen.
     */
    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }
}
