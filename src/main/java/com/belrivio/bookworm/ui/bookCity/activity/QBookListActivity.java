/*
 * Shows two QBookListFragment pages in a ViewPager under an RVPIndicator tab strip, with a
 * back-arrow toolbar. A launcher passes a category type in the intent, and initDatas turns it into
 * the page the indicator starts on. initDatas builds mFragmentList before it creates the adapter,
 * and the inner MyPagerAdapter reads its pages and count straight from that list. The layout is
 * shared with QBookTopListActivity.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.base.BaseActivity;
import com.belrivio.bookworm.base.BaseFragment;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.fragment.QBookListFragment;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.view.RVPIndicator;

import java.util.ArrayList;
import java.util.List;

public class QBookListActivity extends BaseActivity {
    /**
     * Intent extra keys shared by both startActivity overloads and initDatas.
     */
    private static String SORTYPE = "sortType";
    private static String CATATEGORYTYPE = "categoryType";
    private String categoryType;
    private String type;


    @Bind(R.id.viewpager)
    ViewPager mviewpager;
    @Bind(R.id.indicator)
    RVPIndicator mIndicator;
    @Bind(R.id.ll_layout1)
    LinearLayout ll_layout1;

    private List<BaseFragment> mFragmentList;
    private int currentPage = 1;


    /**
     * Puts sortType under SORTYPE beside the category type. The initDatas shown here reads only
     * CATATEGORYTYPE.
     */
    public static void startActivity(Context context, int categoryType, int sortType) {
        context.startActivity(new Intent(context, QBookListActivity.class).putExtra(SORTYPE, sortType).putExtra(CATATEGORYTYPE, categoryType));
    }

    /**
     * Sends only the category type. A reader of SORTYPE would get its default value.
     */
    public static void startActivity(Context context, int categoryType) {
        context.startActivity(new Intent(context, QBookListActivity.class).putExtra(CATATEGORYTYPE, categoryType));
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        mCommonToolbar.setTitle(AppUtils.getResource().getString(R.string.book_list_title) + " - " + AppUtils.getResource().getString(R.string.app_name));
    }

    @Override
    public void initDatas() {
        // The channel (1 male, 2 female) picks the page the screen opens on.
        int startPage = getIntent().getIntExtra(CATATEGORYTYPE, 1) - 1;

        // List order is page order: index 0 is the first fragment, index 1 the second.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(QBookListFragment.getIntace(3, 1));
        mFragmentList.add(QBookListFragment.getIntace(2, 2));

        // The list is already filled, so the adapter's getCount returns 2 from the first call.
        mviewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps both fragments alive while the user swipes.
        mviewpager.setOffscreenPageLimit(mFragmentList.size());
        // The adapter must be set before the indicator is attached. The indicator starts on the
        // channel's tab.
        mIndicator.setViewPager(mviewpager, startPage);
        // The ll_layout1 row is hidden on this screen.
        ll_layout1.setVisibility(View.GONE);
    }

    @Override
    public void configViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.qactivity_book_list_city;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Serves the fragments straight from mFragmentList, so its position numbers match the
     * indicator's tab numbers.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }


    }

}
