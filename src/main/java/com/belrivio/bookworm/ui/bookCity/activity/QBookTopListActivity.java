/*
 * Shows two QBookTopListFragment pages in a ViewPager with an RVPIndicator, plus a row of six
 * filter text views. Two fields hold the shared state: viewPagerIndex is the current page and
 * typeIndex is the chosen filter. A page change or a filter tap asks the fragment at
 * viewPagerIndex to reload through getQBookList(typeIndex). MyPagerAdapter keeps mFragmentList
 * pointing at the fragments the pager really shows, so those calls reach the visible pages.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.base.BaseActivity;
import com.belrivio.bookworm.base.BaseFragment;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.fragment.QBookTopListFragment;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.view.RVPIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity listens both to the indicator's page changes and to taps on the filter views.
 */
public class QBookTopListActivity extends BaseActivity implements RVPIndicator.PageChangeListener, View.OnClickListener{
    private static String SORTYPE = "sortType";
    private static String CATATEGORYTYPE = "categoryType";
    private String categoryType;
    private String type;


    @Bind(R.id.viewpager)
    ViewPager mviewpager;
    @Bind(R.id.indicator)
    RVPIndicator mIndicator;
    @Bind(R.id.text1)
    TextView textView1;
    @Bind(R.id.text2)
    TextView textView2;
    @Bind(R.id.text3)
    TextView textView3;
    @Bind(R.id.text4)
    TextView textView4;
    @Bind(R.id.text5)
    TextView textView5;
    @Bind(R.id.text6)
    TextView textView6;

    private List<BaseFragment> mFragmentList;
    private int currentPage = 1;


    /**
     * Puts sortType under SORTYPE beside the category type. The initDatas shown here reads only
     * CATATEGORYTYPE.
     */
    public static void startActivity(Context context, int categoryType, int sortType) {
        context.startActivity(new Intent(context, QBookTopListActivity.class).putExtra(SORTYPE, sortType).putExtra(CATATEGORYTYPE, categoryType));
    }

    public static void startActivity(Context context, int categoryType) {
        context.startActivity(new Intent(context, QBookTopListActivity.class).putExtra(CATATEGORYTYPE, categoryType));
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        mCommonToolbar.setTitle(AppUtils.getResource().getString(R.string.book_list_title) + " - " + AppUtils.getResource().getString(R.string.app_name));
    }

    @Override
    public void initDatas() {
        mFragmentList = new ArrayList<>();
        // Both pages are built with first argument 0 and differ only in the second, 1 and 2. Their
        // list index is their page index.
        mFragmentList.add(QBookTopListFragment.getIntace(0, 1));
        mFragmentList.add(QBookTopListFragment.getIntace(0, 2));

        mviewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps both fragments in memory, so either one can take a
        // getQBookList call.
        mviewpager.setOffscreenPageLimit(mFragmentList.size());
        // Opens on the page of the channel it is given (1 male, 2 female).
        viewPagerIndex = getIntent().getIntExtra(CATATEGORYTYPE, 1) - 1;
        // For example, category type 2 gives index 1, and the indicator opens on the second page.
        mIndicator.setViewPager(mviewpager, viewPagerIndex);
        // The listener is registered after setViewPager. From then on, each page the user selects
        // is reloaded with the current filter.
        mIndicator.setOnPageChangeListener(this);
        // Sets typeIndex to 0 and clears all six views. The next line then marks the first filter
        // as selected.
        setTextIndex(0);
        textView1.setSelected(true);
    }
    /**
     * The page the filter calls go to. initDatas sets it first, and onPageSelected updates it.
     */
    private int viewPagerIndex = 0;
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Recorded first, so a later filter tap reloads this same page.
        viewPagerIndex = position;
        ((QBookTopListFragment)mFragmentList.get(viewPagerIndex)).getQBookList(typeIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Index of the chosen filter, 0 to 5, one for each text view.
     */
    private int typeIndex=0;
    /**
     * The binder's debounced listeners call this. Each case stores the filter, selects only the
     * tapped view and reloads the current page.
     */
    @Override
    @OnClick({R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.text1:
                // setTextIndex clears every view's selection, so it must run before v.setSelected.
                // In the other order the tapped view would end up deselected.
                setTextIndex(0);
                v.setSelected(true);
                ((QBookTopListFragment)mFragmentList.get(viewPagerIndex)).getQBookList(typeIndex);
                break;
            case R.id.text2:
                setTextIndex(1);
                v.setSelected(true);
                ((QBookTopListFragment)mFragmentList.get(viewPagerIndex)).getQBookList(typeIndex);
                break;
            case R.id.text3:
                setTextIndex(2);
                v.setSelected(true);
                ((QBookTopListFragment)mFragmentList.get(viewPagerIndex)).getQBookList(typeIndex);
                break;
            case R.id.text4:
                setTextIndex(3);
                v.setSelected(true);
                ((QBookTopListFragment)mFragmentList.get(viewPagerIndex)).getQBookList(typeIndex);
                break;
            case R.id.text5:
                setTextIndex(4);
                v.setSelected(true);
                ((QBookTopListFragment)mFragmentList.get(viewPagerIndex)).getQBookList(typeIndex);
                break;
            case R.id.text6:
                setTextIndex(5);
                v.setSelected(true);
                ((QBookTopListFragment)mFragmentList.get(viewPagerIndex)).getQBookList(typeIndex);
                break;
        }
    }
    /**
     * Stores the filter index and deselects all six views. Callers then select the one that
     * matches.
     */
    private void setTextIndex(int type){
        this.typeIndex = type;
        textView1.setSelected(false);
        textView2.setSelected(false);
        textView3.setSelected(false);
        textView4.setSelected(false);
        textView5.setSelected(false);
        textView6.setSelected(false);
    }
    @Override
    public void configViews() {
    }


    @Override
    public int getLayoutId() {
        // Uses the same layout resource as QBookListActivity, which holds the pager, the indicator
        // and the filter views.
        return R.layout.qactivity_book_list_city;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A recreated screen shows the fragments the system restored, not the new ones in
         * mFragmentList; the list takes the ones shown, which the filters reload.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            // The cast needs every page fragment to be a BaseFragment. It replaces the entry at
            // that position only.
            mFragmentList.set(position, (BaseFragment) fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only when it has no fragment for the position, so it returns
            // the newly built list entry.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }


    }

}
