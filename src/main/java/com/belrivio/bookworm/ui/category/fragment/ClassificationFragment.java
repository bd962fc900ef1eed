/*
 * Shows a filterable, paged list of books, with a header of filter buttons and a category grid
 * above the book rows in the base fragment's RecyclerView. When the page becomes visible, the
 * category list is requested; its response fills the male and female category sets, selects type 1
 * and fires the first search. Each filter change in HeadView writes one of the fragment's filter
 * fields and calls onRefresh. onRefresh rebuilds the request map from all the filter fields and
 * asks the presenter for page 1, while load-more asks for the next page. Results come back through
 * showQBookCategorySearchList, which replaces the rows on page 1 and appends them otherwise.
 */
package com.belrivio.bookworm.ui.category.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QBookDetailActivity;
import com.belrivio.bookworm.ui.category.adapter.QCategoryBookListAdapter;
import com.belrivio.bookworm.ui.category.adapter.QCategoryListAdapter;
import com.belrivio.bookworm.ui.category.bean.CategoryRows;
import com.belrivio.bookworm.ui.category.component.DaggerQBookCategorySearchListCompoent;
import com.belrivio.bookworm.ui.category.contract.QBookCategorySearchListContract;
import com.belrivio.bookworm.ui.category.presenter.QBookCategorySearchListPersenter;
import com.belrivio.bookworm.utils.LogUtils;
import com.belrivio.bookworm.utils.SharedPreferencesUtil;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassificationFragment extends BaseRVFragment<QBookCategorySearchListPersenter, QBookList> implements QBookCategorySearchListContract.View, View.OnClickListener {

    /**
     * Created in configViews; initDatas checks it for null because visibility callbacks may arrive
     * before the views are configured.
     */
    private HeadView mHeadView;

    /**
     * Page of the last result received, copied from the response rather than counted locally;
     * onRefresh sets it back to 1.
     */
    private int currentPage = 1;
    private int totalPage = 0;
    private int totalNum = 0;
    /**
     * 1:男频，2:女频
     */
    private int categoryType = 1;
    //栏目id
    private String categoryId = "";
    //是否完结 0，连载，1，完结  2.全部
    private int isSerialize = 2;
    //排序查询 1：点击 2：人气 3：更新 默认  1
    private int sortType = 1;
    //总字数,0:总字数，1:50万以下（不含50万），2:50万-100万（含100万），3:100万-200万（含200万）4:200万-300万(含300万) 5:300万以上'
    private int words = 0;

    /**
     * Supplies mPresenter through the generated Dagger component; every request method below
     * dereferences mPresenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerQBookCategorySearchListCompoent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initDatas() {
        // Restores the stored type, defaulting to 1 (male) when nothing was saved, and marks the
        // matching sex button without refreshing.
        categoryType = SharedPreferencesUtil.getInstance().getInt("sexType", 1);//1:男 2:女
        if (mHeadView != null) {
            mHeadView.setManOrWoman(categoryType, false);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d("isVisible = " + isVisibleToUser);
        // The category list is fetched here, and its response then triggers the first search
        // through setManOrWoman(1, true).
        if (isVisibleToUser && currentPage == 1) {
            // This runs on every visible call while currentPage is still 1, so the category list
            // can be fetched more than once.
            initDatas();
            getQBookCategoryList();
        }
    }

    /**
     * Requests the category list with only the version and code keys; the result arrives in
     * showQBookCategoryList.
     */
    private void getQBookCategoryList() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);
        mPresenter.getQBookCategoryList(map);
    }

    /**
     * Builds the search from the current filter fields. For example, categoryType 2, empty
     * categoryId, isSerialize 2, sortType 1, words 0 and page 1 give version, code, categoryType
     * 2, sortType 1, words 0 and currentPage 1, with no categoryId or isSerialize key.
     */
    private void getQBookCategorySearchList(int currentPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "1.1.1");
        map.put("code", ReaderApplication.dashuebook);
        map.put("categoryType", categoryType);
        // An empty categoryId means all categories, which the request expresses by omitting the
        // key.
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        }
        // 2 is the all state, likewise sent by leaving the key out; 0 and 1 are passed through.
        if (isSerialize != 2) {
            map.put("isSerialize", isSerialize);
        }
        map.put("sortType", sortType);
        map.put("words", words);
        // The page comes from the argument, not the field, so onLoadMore can request currentPage +
        // 1 without changing currentPage first.
        map.put("currentPage", currentPage);
        Log.d("tab",""+ new Gson().toJson(map)) ;
        mPresenter.getQBookCategorySearchList(map);
    }

    @Override
    public void configViews() {
        initAdapter(QCategoryBookListAdapter.class, true, true);
        mHeadView = new HeadView(mContext);
        // HeadView's bound fields stay null until its onCreateView inflates and binds the header
        // layout.
        mAdapter.addHeader(mHeadView);
    }

    @Override
    public void onItemClick(int position) {
        // Opens the detail page for the clicked book, passing its novel id as a string.
        QBookDetailActivity.startActivity(mContext, mAdapter.getItem(position).getNovelId() + "");
    }

    /**
     * Filter clicks are handled in HeadView.onClick; this listener does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Resets paging before requesting page 1; because the response is for page 1, it then
        // clears the adapter.
        currentPage = 1;
        totalNum = 0;
        totalPage = 0;
        getQBookCategorySearchList(currentPage);
        // The spinner is stopped right away rather than when the response arrives.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError() {
        loaddingError();
        dismissDialog();
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void showQBookCategorySearchList(BaseBean<BaseData<QBookList>> baseBean) {
        // Paging state follows the server: currentPage becomes the page just returned, so the next
        // onLoadMore asks for the one after it.
        currentPage = baseBean.data.currentPage;
        totalPage = baseBean.data.totalPage;
        totalNum = baseBean.data.totalNum;
        Log.d("tab== ", new Gson().toJson(baseBean));
        // Page 1 replaces the rows, so a refresh or filter change never mixes old and new results;
        // later pages append.
        if (currentPage == 1) {
            mAdapter.clear();
            mAdapter.addAll(baseBean.data.rows);
        } else {
            mAdapter.addAll(baseBean.data.rows);
        }

    }


    @Override
    public void showQBookCategoryList(BaseBean<List<CategoryRows>> baseBean) {
        List<CategoryRows> manCategoryRows = new ArrayList<>();
        List<CategoryRows> womanCategoryRows = new ArrayList<>();
        // Splits categories by their type name; a row whose name is neither value is dropped.
        for (int i = 0; i < baseBean.data.size(); i++) {
            if (baseBean.data.get(i).categoryTypeName.equals("男频")) {
                manCategoryRows.add(baseBean.data.get(i));
            } else if (baseBean.data.get(i).categoryTypeName.equals("女频")) {
                womanCategoryRows.add(baseBean.data.get(i));
            }
        }
        // The lists are stored before setManOrWoman so that it can load the right one into the
        // grid.
        mHeadView.manCategoryRows = manCategoryRows;
        mHeadView.womanCategoryRows = womanCategoryRows;
        // Always selects type 1 here, resets every filter and runs the page 1 search.
        mHeadView.setManOrWoman(1, true);
    }

    @Override
    public void onLoadMore() {
        // A second call before the response arrives requests the same page again, since
        // currentPage only moves when a result is shown.
        getQBookCategorySearchList(currentPage + 1);

    }

    /**
     * Header item for the book list: holds the filter buttons and the category grid, and as an
     * inner class writes the fragment's filter fields directly.
     */
    class HeadView implements RecyclerArrayAdapter.ItemView, View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener, RecyclerArrayAdapter.OnItemChildrenClickListener {

        private Context context;

        /**
         * 男人，女人
         */
        @Bind({R.id.radioMan, R.id.radioWoman})
        List<TextView> radioSex;
        /**
         * 各种类型
         */
        @Bind(R.id.radioCategorySelectAll)
        List<TextView> radioCategory;
        /**
         * Order gives index = words value, matching setWordCount.
         */
        @Bind({R.id.radioWordCountSelectAll, R.id.radioWordCount1, R.id.radioWordCount2, R.id.radioWordCount3, R.id.radioWordCount4})
        List<TextView> radioWordCount;
        /**
         * Select-all is last, so index = isSerialize value, matching setIsSerialize.
         */
        @Bind({R.id.isSerialize1, R.id.isSerialize2, R.id.radioisSerializeSelectAll})
        List<TextView> radioisSerialize;
        /**
         * Index i stands for sortType i + 1.
         */
        @Bind({R.id.radioRank1, R.id.radioRank2, R.id.radioRank3})
        List<TextView> radioRank;

        //男频种类列表
        private int[] manCtegory = new int[]{1, 2, 5, 3, 4, 8, 7, 11, 9, 10, 12, 6, 13};
        //女频种类列表
        private int[] wumanCtegory = new int[]{14, 15, 16, 17, 18, 19, 20};
        @Bind(R.id.recyclerview2)
        RecyclerView recyclerView;
        /**
         * Created in onCreateView; setManOrWoman and setCategory use it, so they depend on the
         * header view having been created.
         */
        QCategoryListAdapter qCategoryListAdapter;
        /**
         * Replaced by the fragment with the rows from the category response; empty until then.
         */
        private List<CategoryRows> manCategoryRows = new ArrayList<>();
        private List<CategoryRows> womanCategoryRows = new ArrayList<>();

        HeadView(Context context) {
            this.context = context;
        }

        @Override
        public void onBindView(View headerView) {
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View view = View.inflate(context, R.layout.common_category_view, null);
            // Binding must come before the RecyclerView setup below, which dereferences the bound
            // recyclerView.
            ButterKnife.bind(this, view);
            qCategoryListAdapter = new QCategoryListAdapter(mContext);
            qCategoryListAdapter.setOnItemClickListener(this);
            // Lays the categories out in a six-column vertical grid.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(qCategoryListAdapter);
            return view;
        }

        @Override
        @OnClick({R.id.radioMan, R.id.radioWoman, R.id.radioCategorySelectAll, R.id.radioWordCountSelectAll,
                R.id.radioWordCount1, R.id.radioWordCount2, R.id.radioWordCount3, R.id.radioWordCount4,
                R.id.radioisSerializeSelectAll, R.id.isSerialize1, R.id.isSerialize2,
                R.id.radioRank1, R.id.radioRank2, R.id.radioRank3})
        public void onClick(View view) {
            // Each button maps to a setter argument; the setter marks its button, stores the
            // filter value and refreshes.
            switch (view.getId()) {
                case R.id.radioMan: {
                    setManOrWoman(1, true);
                    break;
                }
                case R.id.radioWoman: {
                    setManOrWoman(2, true);
                    break;
                }
                case R.id.radioCategorySelectAll: {
                    setCategory(0);
                    break;
                }
                case R.id.radioWordCountSelectAll: {
                    setWordCount(0);
                    break;
                }
                case R.id.radioWordCount1: {
                    setWordCount(1);
                    break;
                }
                case R.id.radioWordCount2: {
                    setWordCount(2);
                    break;
                }
                case R.id.radioWordCount3: {
                    setWordCount(3);
                    break;
                }
                case R.id.radioWordCount4: {
                    setWordCount(4);
                    break;
                }case R.id.radioWordCount5: {
                    setWordCount(5);
                    break;
                }case R.id.radioWordCount6: {
                    setWordCount(6);
                    break;
                }case R.id.radioWordCount7: {
                    setWordCount(7);
                    break;
                }case R.id.radioWordCount8: {
                    setWordCount(8);
                    break;
                }
                // Select-all for serial status passes 2, the value meaning all; isSerialize1 and
                // isSerialize2 pass 0 and 1.
                case R.id.radioisSerializeSelectAll: {
                    setIsSerialize(2);
                    break;
                }
                case R.id.isSerialize1: {
                    setIsSerialize(0);
                    break;
                }
               case R.id.isSerialize2: {
                    setIsSerialize(1);
                    break;
                }

                // Rank buttons pass their list index; setRank adds 1 to form sortType.
                case R.id.radioRank1: {
                    setRank(0);
                    break;
                }
                case R.id.radioRank2: {
                    setRank(1);
                    break;
                }
                case R.id.radioRank3: {
                    setRank(2);
                    break;
                }
            }
        }

        /**
         * Replaces the male list without touching the adapter; the grid shows it only after the
         * next setManOrWoman.
         */
        public void setCategoryBoyList(List<CategoryRows> manCategoryRows) {
            this.manCategoryRows = manCategoryRows;
        }

        /**
         * 男人还是女人排行
         * 1是男人 2是女人
         */
        private void setManOrWoman(int sexType, boolean isRefresh) {
            // sexType must be 1 or 2, since radioSex holds man then woman and sexType - 1 picks the
            // button.
            for (int j = 0; j < radioSex.size(); j++) {
                radioSex.get(j).setSelected(false);
            }

            // Any other sexType leaves the grid contents unchanged.
            if (sexType == 1) {
                qCategoryListAdapter.clear();
                qCategoryListAdapter.addAll(manCategoryRows);
                qCategoryListAdapter.notifyDataSetChanged();
            } else if (sexType == 2) {
                qCategoryListAdapter.clear();
                qCategoryListAdapter.addAll(womanCategoryRows);
                qCategoryListAdapter.notifyDataSetChanged();
            }
            radioSex.get(sexType - 1).setSelected(true);
            categoryType = sexType;
            // Each reset passes -1, which marks the default button and value without a refresh, so
            // switching type causes at most one request, from the isRefresh branch.
            setCategory(-1);
            setIsSerialize(-1);
            setRank(-1);
            setWordCount(-1);
            if (isRefresh)
                onRefresh();

        }

        /**
         * 栏目选择：0 全部，-1 重置且不刷新，其余为列表位置 + 1
         */
        private void setCategory(int i) {
            for (int j = 0; j < radioCategory.size(); j++) {
                radioCategory.get(j).setSelected(false);
            }
            // 0 and -1 both mean all: the select-all button is marked, categoryId is cleared and
            // the grid selection is removed. A positive value comes from a grid click; it leaves
            // categoryId as onItemClick set it and leaves all buttons unselected.
            if (i == 0 || i == -1) {
                radioCategory.get(0).setSelected(true);
                categoryId = "";
                qCategoryListAdapter.setSelect(-1);
            }
            // Only the reset value skips the search.
            if (i != -1) {
                onRefresh();
            }
        }

        /**
         * 字数选择：0 全部，-1 重置且不刷新
         */
        private void setWordCount(int i) {
            for (int j = 0; j < radioWordCount.size(); j++) {
                radioWordCount.get(j).setSelected(false);
            }
            // -1 falls back to index 0, the all button, and to words 0.
            radioWordCount.get(i == -1 ? 0 : i).setSelected(true);
            words = i == -1 ? 0 : i;
            if (i != -1) {
                onRefresh();
            }

        }


        /**
         * 连载状态：0 连载，1 完结，2 全部，-1 重置且不刷新
         */
        private void setIsSerialize(int i) {
            for (int j = 0; j < radioisSerialize.size(); j++) {
                radioisSerialize.get(j).setSelected(false);
            }
            // -1 falls back to index 2 and value 2, both meaning all.
            radioisSerialize.get(i == -1 ? 2 : i).setSelected(true);
            isSerialize = i == -1 ? 2 : i;
            if (i != -1) {
                onRefresh();
            }

        }

        /**
         * 排序：sortType 为位置 + 1，-1 重置且不刷新
         */
        private void setRank(int i) {
            for (int j = 0; j < radioRank.size(); j++) {
                radioRank.get(j).setSelected(false);
            }
            radioRank.get(i == -1 ? 0 : i).setSelected(true);
            // Maps button index to sortType: index 0 gives 1 and index 2 gives 3; the reset also
            // yields 1.
            sortType = i == -1 ? 1 : i + 1;
            if (i != -1) {
                onRefresh();
            }

        }


        /**
         * Called for child-item clicks; it only marks the clicked view as selected and starts no
         * search.
         */
        @Override
        public void onItemClick(View view, int position) {
            view.setSelected(true);
        }


        @Override
        public void onItemClick(int position) {
            // The list setManOrWoman loaded into the adapter is the one for categoryType, so adapter
            // positions index it directly.
            if (categoryType == 1) {
                categoryId = manCategoryRows.get(position).categoryId;
            } else if (categoryType == 2) {
                categoryId = womanCategoryRows.get(position).categoryId;
            }
            // Highlights the chosen grid cell. setCategory then gets position + 1, which is never
            // 0 or -1, so it unselects the all button and refreshes with the categoryId set above;
            // position 0, for example, becomes setCategory(1).
            qCategoryListAdapter.setSelect(position);
            setCategory(position + 1);


        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_classififcation;
    }
}
