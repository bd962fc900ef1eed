/*
 * Shows a ranking of books for one period, which is chosen by an index into types, together with a
 * category taken from the fragment arguments. getIntace packs both values into the arguments, and
 * initDatas reads them, enables pull-to-refresh without load-more, and fetches the ranking. Each
 * response replaces the whole list, so there is no paging.
 */
package com.belrivio.bookworm.ui.bookCity.fragment;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QBookDetailActivity;
import com.belrivio.bookworm.ui.bookCity.adapter.QBookTopListAdapter;
import com.belrivio.bookworm.ui.bookCity.component.DaggerQBookTopListCompoent;
import com.belrivio.bookworm.ui.bookCity.contract.QBookTopContract;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookTopPersenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QBookTopListFragment extends BaseRVFragment<QBookTopPersenter,QBookList>
        implements QBookTopContract.View{

    private int currentPage = 0;
    private int totalPage = 0;
    private int totalNum = 0;
    private int mType;
    private int mCategoryType;
    /**
     * The ranking period sent to the server is chosen by index: type 0 sends "day" and type 5
     * sends "finish".
     */
    private String[] types = new String[]{"day","week","month","total","new","finish"};

    public static QBookTopListFragment getIntace(int type,int mCategoryType) {
        QBookTopListFragment fragment = new QBookTopListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("categoryType", mCategoryType);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerQBookTopListCompoent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initDatas() {
        // Defaults to index 0, the "day" ranking, when no type argument was given.
        mType = getArguments().getInt("type", 0);
        mCategoryType = getArguments().getInt("categoryType", 1);
        // The third argument, false, turns off load-more, which is why onLoadMore is empty.
        initAdapter(QBookTopListAdapter.class,true,false);
        getQBookList();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.qfragment_book_list_city;
    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
    }


    /**
     * Opens the detail screen using the tapped book's novel id.
     */
    @Override
    public void onItemClick(int position) {
        QBookDetailActivity.startActivity(mContext,
                mAdapter.getItem(position).getNovelId());
    }

    public void getQBookList(){

        getQBookList(mType);
    }

    /**
     * Stores the index so that later refreshes reuse it; the index must be 0 to 5 to fit types, or
     * the lookup throws ArrayIndexOutOfBoundsException.
     */
    public void getQBookList(int type) {
        mType = type;
        Map<String, Object> map = new HashMap<>();
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);
        map.put("type", types[type]);
        map.put("categoryType", mCategoryType);

        // Logs the request map serialised to JSON with Gson.
        Log.d("tag","json ="+new Gson().toJson(map));
        mPresenter.getBookTop(map);
    }


    /**
     * Replaces the list with the full ranking from the response.
     */
    @Override
    public void showBookTop(BaseBean<List<QBookList>> bookTop) {
        mAdapter.clear();
        mAdapter.addAll(bookTop.data);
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

    /**
     * Refreshing reloads the same period held in mType.
     */
    @Override
    public void onRefresh() {
        currentPage = 0;
        getQBookList();
    }

    @Override
    public void onLoadMore() {
    }
}
