/*
 * Runs two kinds of query into one result list. A typed name with the search button goes through
 * QBookSearchPersenter, and a tap on a category in the start-page grid goes through
 * QBookCategorySearchListPersenter. keyword tells onLoadMore which query to page, and currentPage
 * counts pages for both and goes back to 1 whenever a new query starts. mHistory holds the search
 * history, which is persisted through QCacheManager on each search.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.base.BaseRVActivity;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.manager.QCacheManager;
import com.belrivio.bookworm.ui.adapter.SScConverArrayAdapter;
import com.belrivio.bookworm.ui.bookCity.adapter.QBookSearchAdapter;
import com.belrivio.bookworm.ui.bookCity.component.DaggerQBookSearchCompoent;
import com.belrivio.bookworm.ui.bookCity.contract.QBookSearchContract;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookSearchPersenter;
import com.belrivio.bookworm.ui.category.adapter.QCategoryListAdapter;
import com.belrivio.bookworm.ui.category.bean.CategoryRows;
import com.belrivio.bookworm.ui.category.contract.QBookCategorySearchListContract;
import com.belrivio.bookworm.ui.category.presenter.QBookCategorySearchListPersenter;
import com.belrivio.bookworm.utils.ToastUtils;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 搜索：按书名分页搜索并保存搜索历史；搜索前列出分类，点击分类显示该分类的书。
 */
public class QSearchActivity extends BaseRVActivity<QBookList> implements QBookSearchContract.View,
        QBookCategorySearchListContract.View {

    @Bind(R.id.etSearch)
    EditText mEtSearch;
    @Bind(R.id.llSearchStart)
    LinearLayout mLlSearchStart;
    @Bind(R.id.lvSearchHistory)
    ListView mLvSearchHistory;
    @Bind(R.id.rvCategory)
    RecyclerView mRvCategory;

    @Inject
    QBookSearchPersenter mPresenter;
    @Inject
    QBookCategorySearchListPersenter mQBookCategorySearchListPersenter;

    private QCategoryListAdapter mCategoryAdapter;
    /**
     * Loaded once in initDatas and kept in step with the stored history by saveHistory; the
     * history list view shows it.
     */
    private List<String> mHistory = new ArrayList<>();
    /**
     * 当前的书名，为空时表示按分类查看
     */
    private String keyword = "";
    /**
     * Set by a category tap and sent with each page request for that category.
     */
    private String categoryId = "";
    private String categoryType = "";
    /**
     * Pages are 1-based, and onLoadMore raises this before requesting the next page.
     */
    private int currentPage = 1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, QSearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerQBookSearchCompoent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        mCommonToolbar.setTitle(R.string.search);
    }

    @Override
    public void initDatas() {
        List<String> history = QCacheManager.getInstance().getSearchHistory();
        if (history != null) {
            mHistory.addAll(history);
        }
    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
        mQBookCategorySearchListPersenter.attachView(this);
        initAdapter(QBookSearchAdapter.class, false, true);

        mLvSearchHistory.setAdapter(new SScConverArrayAdapter(this, mHistory, R.layout.spinner_item));
        mLvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Putting the entry in the box and calling search runs it like a typed search,
                // which also moves the entry to the top of the history.
                mEtSearch.setText(mHistory.get(position));
                search();
            }
        });

        mCategoryAdapter = new QCategoryListAdapter(this);
        mCategoryAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mCategoryAdapter.setSelect(position);
                // Clearing keyword switches onLoadMore to category paging.
                keyword = "";
                categoryId = mCategoryAdapter.getItem(position).categoryId;
                categoryType = mCategoryAdapter.getItem(position).categoryType;
                currentPage = 1;
                showResults();
                getCategoryBooks();
            }
        });
        // Categories are laid out four to a row.
        mRvCategory.setLayoutManager(new GridLayoutManager(this, 4));
        mRvCategory.setAdapter(mCategoryAdapter);

        Map<String, Object> map = new HashMap<>();
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);
        // This fills the category grid, and the result arrives in showQBookCategoryList.
        mQBookCategorySearchListPersenter.getQBookCategoryList(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        mQBookCategorySearchListPersenter.detachView();
    }

    @OnClick(R.id.tvSearch)
    public void search() {
        String name = mEtSearch.getText().toString().trim();
        // Blank input, including input of only spaces, is rejected before anything is saved or
        // sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(R.string.search_empty);
            return;
        }
        saveHistory(name);
        keyword = name;
        currentPage = 1;
        showResults();
        mPresenter.getQBookSearch(keyword, currentPage);
    }

    /**
     * 最新的搜索排在最前，同名只留一条
     */
    private void saveHistory(String name) {
        // Example: with history [a, b, c], a search for b gives [b, a, c], and a new name d gives
        // [d, b, a, c].
        mHistory.remove(name);
        mHistory.add(0, name);
        // The whole list is written on each search.
        QCacheManager.getInstance().saveSearchHistory(mHistory);
        ((SScConverArrayAdapter) mLvSearchHistory.getAdapter()).notifyDataSetChanged();
    }

    private void showResults() {
        // Old results are cleared before the first page of the new query arrives. The start page
        // is hidden and nothing in this class shows it again.
        mAdapter.clear();
        mLlSearchStart.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void getCategoryBooks() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);
        // 列表里有男频和女频的分类，按所点分类的频道查
        map.put("categoryType", categoryType);
        map.put("categoryId", categoryId);
        map.put("sortType", 1);
        map.put("words", 0);
        // currentPage is sent as it is, so a new category sends page 1 and onLoadMore sends the
        // higher pages.
        map.put("currentPage", currentPage);
        mQBookCategorySearchListPersenter.getQBookCategorySearchList(map);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. An empty keyword pages the selected category, and
        // any other keyword pages the name search.
        currentPage++;
        if (TextUtils.isEmpty(keyword)) {
            getCategoryBooks();
        } else {
            mPresenter.getQBookSearch(keyword, currentPage);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Tapping a result row opens the detail screen by that row's novel id.
        QBookDetailActivity.startActivity(mContext, mAdapter.getItem(position).getNovelId());
    }

    @Override
    public void showQBookSearch(BaseBean<BaseData<QBookList>> result) {
        // A first page replaces whatever is listed and is then handled like any later page.
        mAdapter.clear();
        showQBookSearchMore(result);
    }

    @Override
    public void showQBookSearchMore(BaseBean<BaseData<QBookList>> result) {
        mAdapter.addAll(result.data.rows);
        // 空的一页不会回到这里，所以到最后一页就停止加载
        if (result.data.currentPage >= result.data.totalPage) {
            mAdapter.stopMore();
        }
    }

    @Override
    public void showQBookCategoryList(BaseBean<List<CategoryRows>> result) {
        mCategoryAdapter.clear();
        mCategoryAdapter.addAll(result.data);
    }

    @Override
    public void showQBookCategorySearchList(BaseBean<BaseData<QBookList>> result) {
        // A category's first page replaces the list, and later pages are appended.
        if (result.data.currentPage == 1) {
            mAdapter.clear();
        }
        mAdapter.addAll(result.data.rows);
    }

    @Override
    public void showError() {
        // A failed request pauses load-more on the result adapter.
        mAdapter.pauseMore();
    }

    @Override
    public void complete() {
    }
}
