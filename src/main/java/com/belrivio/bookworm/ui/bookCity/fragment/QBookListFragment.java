/*
 * Shows a paged list of book lists, filtered by a type and a category passed in fragment
 * arguments. getIntace packs both values into the arguments, and initDatas reads them (defaulting
 * to 1), creates the adapter and requests the first page. getQBookList builds the request map,
 * always asking for currentPage + 1. showQBookList replaces the rows when currentPage is 0 and
 * appends them otherwise, then stores the server's paging values. onRefresh sets currentPage back
 * to 0 so that the next response replaces the list.
 */
package com.belrivio.bookworm.ui.bookCity.fragment;

import android.os.Bundle;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QRecommendActivity;
import com.belrivio.bookworm.ui.bookCity.adapter.QBookListAdapter;
import com.belrivio.bookworm.ui.bookCity.component.DaggerQBookListCompoent;
import com.belrivio.bookworm.ui.bookCity.contract.QBookListContract;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookListPersenter;

import java.util.HashMap;
import java.util.Map;

public class QBookListFragment extends BaseRVFragment<QBookListPersenter, QBookList> implements QBookListContract.View {

    /**
     * 0 means nothing has been loaded yet; this value both selects the next page and tells
     * showQBookList whether to replace or append.
     */
    private int currentPage = 0;
    private int totalPage = 0;
    private int totalNum = 0;
    private int mType;
    private int mCategoryType;

    /**
     * Arguments must be set through this factory, because initDatas reads them with
     * getArguments().
     */
    public static QBookListFragment getIntace(int type, int mCategoryType) {
        QBookListFragment fragment = new QBookListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("categoryType", mCategoryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerQBookListCompoent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public void initDatas() {
        mType = getArguments().getInt("type", 1);
        mCategoryType = getArguments().getInt("categoryType", 1);
        // The adapter is created here, before the first request, so it exists when showQBookList
        // runs.
        initAdapter(QBookListAdapter.class, true, true);
        getQBookList();
    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qfragment_book_list_city;
    }


    /**
     * Opens the recommendation screen for the tapped book list's id.
     */
    @Override
    public void onItemClick(int position) {
        QRecommendActivity.startActivity(mContext,
                mAdapter.getItem(position).getId());
    }
    public void getQBookList(){
        Map<String, Object> map = new HashMap<>();
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);
        map.put("type", mType);
        map.put("categoryType", mCategoryType);
        // Example: after a refresh, currentPage is 0, so page 1 is requested; once page 1 arrives,
        // the next load asks for page 2.
        map.put("currentPage", currentPage +1);
        mPresenter.getQBookList(map);
    }

    @Override
    public void showQBookList(BaseBean<BaseData<QBookList>> listBaseBean) {
        // The first page replaces any existing rows and later pages append them; both branches
        // then take currentPage, totalPage and totalNum from the response.
        if (currentPage == 0) {
            mAdapter.clear();
            mAdapter.addAll(listBaseBean.data.rows);
            currentPage = listBaseBean.data.currentPage;
            totalPage =listBaseBean.data.totalPage;
            totalNum = listBaseBean.data.totalNum;
        }else {
            mAdapter.addAll(listBaseBean.data.rows);
            currentPage = listBaseBean.data.currentPage;
            totalPage =listBaseBean.data.totalPage;
            totalNum = listBaseBean.data.totalNum;
        }
        dismissDialog();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError() {
        dismissDialog();
        mRecyclerView.setRefreshing(false);
    }


    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
        dismissDialog();
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        getQBookList();
    }

    /**
     * Requests currentPage + 1 without comparing it to totalPage here.
     */
    @Override
    public void onLoadMore() {
        getQBookList();
    }

}
