/*
 * Shows the books of one book list in a paged RecyclerView and opens a book's detail screen on
 * tap. initDatas reads the list id from the intent and asks the presenter for the first page. The
 * presenter answers through showQBookListDetils, showError or complete. currentPage is the shared
 * cursor: refresh resets it, load-more advances it, a failed later page steps it back, and a
 * successful response sets it to the page the server reports.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.base.BaseRVActivity;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.adapter.QRecommendBookListAdapter;
import com.belrivio.bookworm.ui.bookCity.component.DaggerQBookListDetailsCompoent;
import com.belrivio.bookworm.ui.bookCity.contract.QBookListDetailsContract;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookListDetailsPersenter;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class QRecommendActivity extends BaseRVActivity<QBookList> implements QBookListDetailsContract.View {
    private static String BOOK_LIST_ID = "booklistId";
    private int currentPage = 1;
    private String   booklistId = "";

    @Inject
    QBookListDetailsPersenter mQBookListDetailsPersenter;

    /**
     * The id travels as a string extra under BOOK_LIST_ID.
     */
    public static void startActivity(Context context, String  booklistId) {
        context.startActivity(new Intent(context, QRecommendActivity.class)
                .putExtra(BOOK_LIST_ID, booklistId));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Fills mQBookListDetailsPersenter. configViews and every request depend on it.
        DaggerQBookListDetailsCompoent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        mCommonToolbar.setTitle(AppUtils.getResource().getString(R.string.book_list_detail) + " - " + AppUtils.getResource().getString(R.string.app_name));

    }

    @Override
    public void initDatas() {
        // The id is stored before the first request so that the request map carries it. A missing
        // extra leaves it null.
        booklistId = getIntent().getStringExtra(BOOK_LIST_ID);
        getQBookListDetils();
    }

    /**
     * Each request sends a fixed version and type, the app's code, the list id, the page number
     * and a category type. The category type is the "sexType" preference, or 1 if that preference
     * is unset.
     */
    private void getQBookListDetils() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);
        map.put("booklistId", booklistId);
        map.put("type", 1);
        map.put("categoryType", SharedPreferencesUtil.getInstance().getInt("sexType", 1));
        map.put("currentPage", currentPage);
        mQBookListDetailsPersenter.getQBookListDetils(map);
    }

    @Override
    public void configViews() {
        // Attaching the view lets the presenter deliver its results to the callbacks below.
        mQBookListDetailsPersenter.attachView(this);
        initAdapter(QRecommendBookListAdapter.class, true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy, so no later result reaches this finished activity.
        mQBookListDetailsPersenter.detachView();
    }



    @Override
    public void onItemClick(int position) {
        // Opens the detail screen for the tapped row's novel id.
        QBookDetailActivity.startActivity(mContext, mAdapter.getItem(position).getNovelId());
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1. showQBookListDetils then replaces the list
        // instead of adding to it.
        currentPage = 1;
        getQBookListDetils();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent; the page number in the response then overwrites it,
        // and a failure steps it back.
        currentPage++;
        getQBookListDetils();
    }

    @Override
    public void showError() {
        // Both error and completion stop the refresh indicator so it never stays spinning. A
        // failed later page is not counted, and the error footer's tap asks for it again.
        if (currentPage > 1) {
            currentPage--;
            mAdapter.pauseMore();
        }
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    private int Size=0;
    @Override
    public void showQBookListDetils(BaseBean<BaseData<QBookList>> mBaseBean) {
        // The page the server reports wins over the local count.
        currentPage = mBaseBean.data.currentPage;
        Log.d("TAG", "currentPage =" + currentPage);
        // Size is the item count before this page is added. It is the index where the new rows
        // begin.
        Size = mAdapter.getAllData().size();
        // Page 1 replaces whatever is shown. Any later page is appended.
        if (currentPage == 1) {
            mAdapter.clear();
            mAdapter.addAll(mBaseBean.data.rows);
        } else {
            mAdapter.addAll(mBaseBean.data.rows);
            // For example, with 20 items already shown, the new rows start at index 20, and that
            // index is signalled with the rows as payload.
            mAdapter.notifyItemChanged(Size,mBaseBean.data.rows);
        }
        // Stops the refresh indicator after a successful load as well.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommed;
    }
}
