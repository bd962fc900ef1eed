/*
 * Drives the book-city home screen: a recycler list whose header shows six recommended book lists
 * plus channel, ranking and "more" shortcuts, followed by rows built from a store response.
 * initDatas and onRefresh read the saved sexType preference and ask the presenter for page 1.
 * showBookStore rebuilds the whole row list and replaces the adapter content, while onLoadMore
 * asks for currentPage + 1 and showBookStoreMore appends the result. currentPage, totalNum and
 * totalPage are shared paging state that each response overwrites. Header slot clicks read
 * mRecommendbooklist, which only setRecommendBookList fills, so they resolve ids from the last
 * response that carried at least six lists.
 */
package com.belrivio.bookworm.ui.bookCity.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrivio.bookworm.R;
import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.bean.BookStore;
import com.belrivio.bookworm.bean.NovelsRow;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.component.DaggerQBookCompoent;
import com.belrivio.bookworm.ui.activity.MainActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBookDetailActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBookListActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBookTopListActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QRecommendActivity;
import com.belrivio.bookworm.ui.bookCity.adapter.HotBookListAdapter;
import com.belrivio.bookworm.ui.bookCity.contract.BookStoreContract;
import com.belrivio.bookworm.ui.bookCity.persenter.BookStorePersenter;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.utils.LogUtils;
import com.belrivio.bookworm.utils.SharedPreferencesUtil;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.yuyh.easyadapter.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class BookCityFragment extends BaseRVFragment<BookStorePersenter, NovelsRow>  implements
        BookStoreContract.View  ,View.OnClickListener{

    /**
     * Created in configViews and added as the adapter header; setRecommendBookList pushes book
     * lists into it.
     */
    private BookCityHeadView mBookCityHeadView;
    private String dashuebook ="dashuebook";
    /**
     * Page number last reported by the server; onLoadMore requests the page after it.
     */
    private int currentPage =1;
    private int totalNum =0;
    private int totalPage = 0;
    /**
     * Copy of the book lists last shown in the header; index i backs header slot ll_layout(i + 1).
     */
    private List<QBookList> mRecommendbooklist=new ArrayList<>();
    /**
     * Rows assembled by showBookStore before they are handed to the adapter in one batch.
     */
    private List<NovelsRow> mNovelsRowlist = new ArrayList<>();
    private boolean isAddAd = false;
    /**
     * Channel value sent with every store request; 1 is the default, and the header stores 1 or 2
     * in preferences.
     */
    private int sexType=1;
    /**
     * Builds the Dagger component on top of the app-wide component and injects this fragment's
     * dependencies.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerQBookCompoent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    /**
     * Configures the list and its adapter footers; each step checks for null first, so a missing
     * view or adapter only skips that part.
     */
    @Override
    protected void initAdapter(boolean isRefreshable, boolean isLoadMore) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
            mRecyclerView.setItemDecoration(
                    ContextCompat.getColor(activity, R.color.common_divider_narrow),
                    1,0,0);
            mRecyclerView.setAdapterWithProgress(mAdapter);
        }
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(this);
            // Tapping the error view resumes load-more, which retries the request that failed.
            mAdapter.setError(R.layout.common_error_view)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAdapter.resumeMore();
                        }
                    });
            if (isLoadMore) {
                // Passing this as the load-more listener makes the adapter call onLoadMore when
                // the "more" footer is reached.
                mAdapter.setMore(R.layout.common_more_view, this);
                // The no-more footer switches the hosting MainActivity to its page at index 2, so
                // activity must be a MainActivity.
                mAdapter.setNoMore(R.layout.foot_view_more_book).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ((MainActivity)activity).setCurrentItem(2);
                    }
                });
            }
            if (isRefreshable && mRecyclerView != null) {
                mRecyclerView.setRefreshListener(this);
            }
        }
    }



    /**
     * The first load uses the channel saved in preferences, falling back to 1, and always asks for
     * page 1.
     */
    @Override
    public void initDatas() {
        sexType = SharedPreferencesUtil.getInstance().getInt("sexType",1);
        mPresenter.getBookStore("1.1.1",dashuebook,sexType,1);
    }

    @Override
    public void configViews() {

        // Enables both pull-to-refresh and load-more with HotBookListAdapter, then adds the header
        // so it sits above all rows.
        initAdapter(HotBookListAdapter.class,true,true);

        mBookCityHeadView = new BookCityHeadView(mContext);
        mAdapter.addHeader(mBookCityHeadView);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Reads the header's root view, which is only set once the adapter has called
                // onCreateView.
                LogUtils.d("----------" + dy+" == getWidth = "+mBookCityHeadView.
                        view.getWidth());
                if (!isAddAd ){
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    },100l);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d("isVisible = " + isVisibleToUser);
        if (isVisibleToUser) {
            if (mBookCityHeadView == null) {
                return;
            }
        }
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Header view for the adapter; it keeps references to its child views and handles all header
     * clicks itself.
     */
    private class BookCityHeadView implements RecyclerArrayAdapter.ItemView,View.OnClickListener {

        private Context context;
        private View view;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView image4;
        private ImageView image5;
        private ImageView image6;
        private TextView text1;
        private TextView text2;
        private TextView text3;
        private TextView text4;
        private TextView text5;
        private TextView text6;
        private LinearLayout ll_recommend1;
        private LinearLayout ll_recommend2;
        private RelativeLayout rl_recommend;
        private RelativeLayout rl_ad;
        private List<ImageView> imageViewArray = new ArrayList<>();


        public BookCityHeadView(Context context){
            this.context = context;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflates without a parent and stores the root in view, which the scroll listener
            // reads.
            view = View.inflate(context, R.layout.common_city_head_view , null);
            return view;
        }

        @Override
        public void onBindView(View headerView) {
            // Child views are looked up on every bind, so the fields always point into the current
            // header view.
            image1 = headerView.findViewById(R.id.image1);
            image2 = headerView.findViewById(R.id.image2);
            image3 = headerView.findViewById(R.id.image3);
            image4 = headerView.findViewById(R.id.image4);
            image5 = headerView.findViewById(R.id.image5);
            image6 = headerView.findViewById(R.id.image6);
            text1 = headerView.findViewById(R.id.text1);
            text2 = headerView.findViewById(R.id.text2);
            text3 = headerView.findViewById(R.id.text3);
            text4 = headerView.findViewById(R.id.text4);
            text5 = headerView.findViewById(R.id.text5);
            text6 = headerView.findViewById(R.id.text6);
            ll_recommend1 = headerView.findViewById(R.id.ll_recommend1);
            ll_recommend2 = headerView.findViewById(R.id.ll_recommend2);
            rl_recommend = headerView.findViewById(R.id.rl_recommend);
            rl_ad = headerView.findViewById(R.id.rl_ad1);



            headerView.findViewById(R.id.ll_layout1).setOnClickListener(this);
            headerView.findViewById(R.id.ll_layout2).setOnClickListener(this);
            headerView.findViewById(R.id.ll_layout3).setOnClickListener(this);
            headerView.findViewById(R.id.ll_layout4).setOnClickListener(this);
            headerView.findViewById(R.id.ll_layout5).setOnClickListener(this);
            headerView.findViewById(R.id.ll_layout6).setOnClickListener(this);

            // Each shortcut registers both its container and its inner view, and onClick treats
            // both ids the same.
            headerView.findViewById(R.id.ll_radioList).setOnClickListener(this);
            headerView.findViewById(R.id.ll_radioMan).setOnClickListener(this);
            headerView.findViewById(R.id.ll_radioWoman).setOnClickListener(this);
            headerView.findViewById(R.id.ll_radioRank).setOnClickListener(this);

            headerView.findViewById(R.id.radioList).setOnClickListener(this);
            headerView.findViewById(R.id.radioMan).setOnClickListener(this);
            headerView.findViewById(R.id.radioWoman).setOnClickListener(this);
            headerView.findViewById(R.id.radioRank).setOnClickListener(this);
            headerView.findViewById(R.id.tv_more_recommend).setOnClickListener(this);

        }

        /**
         * Requires at least six entries, which showBookStore checks before calling; entries past
         * the sixth are ignored.
         */
        public void setBookList(List<QBookList> list){

            visible(ll_recommend1,ll_recommend2,rl_recommend);

            text1.setText(list.get(0).getName());
            text2.setText(list.get(1).getName());
            text3.setText(list.get(2).getName());
            text4.setText(list.get(3).getName());
            text5.setText(list.get(4).getName());
            text6.setText(list.get(5).getName());


            // Each cover is loaded through Glide with a rounded-corner transform into the matching
            // slot, image1 through image6.
            Glide.with(mContext).load(list.get(0).getImgUrl())
                    .transform(
                    new GlideRoundTransform(mContext)
            )
                    .into(image1);
            Glide.with(mContext).load(list.get(1).getImgUrl())
                    .transform(
                    new GlideRoundTransform(mContext)
            )
                    .into(image2);
            Glide.with(mContext).load(list.get(2).getImgUrl())
                    .transform(
                            new GlideRoundTransform(mContext)
                    )
                    .into(image3);
            Glide.with(mContext).load(list.get(3).getImgUrl())
                    .transform(
                    new GlideRoundTransform(mContext)
            )
                    .into(image4);
            Glide.with(mContext).load(list.get(4).getImgUrl())
                    .transform(
                    new GlideRoundTransform(mContext)
            )
                    .into(image5);
            Glide.with(mContext).load(list.get(5).getImgUrl())
                    .transform(
                    new GlideRoundTransform(mContext)
            )
                    .into(image6);
        }

        public void setupNativeSpotAd() {
            if (rl_ad == null) {
                return ;
            }
        }

        @Override
        public void onClick(View view) {
            // Slot ids map to fixed positions in mRecommendbooklist, so ll_layout3 opens the list
            // at index 2.
            switch (view.getId()){
                case R.id.ll_layout1:
                    QRecommendActivity.startActivity(mContext,
                            mRecommendbooklist.get(0).getId());
                    break;
                case R.id.ll_layout2:
                    QRecommendActivity.startActivity(mContext,
                            mRecommendbooklist.get(1).getId());
                    break;
                case R.id.ll_layout3:
                    QRecommendActivity.startActivity(mContext,
                            mRecommendbooklist.get(2).getId());
                    break;
                case R.id.ll_layout4:
                    QRecommendActivity.startActivity(mContext,
                            mRecommendbooklist.get(3).getId());
                    break;
                case R.id.ll_layout5:
                    QRecommendActivity.startActivity(mContext,
                            mRecommendbooklist.get(4).getId());
                    break;
                case R.id.ll_layout6:
                    QRecommendActivity.startActivity(mContext,
                            mRecommendbooklist.get(5).getId());
                    break;
                case R.id.ll_radioList:
                case R.id.radioList:
                    ((MainActivity)getActivity()).setCurrentItem(2);
                    break;
                // The preference is written before onRefresh because onRefresh re-reads sexType
                // from it; the dialog is closed again by showBookStore, showError or complete.
                case R.id.ll_radioMan:
                case R.id.radioMan:
                    // switch to the male channel and reload
                    SharedPreferencesUtil.getInstance().putInt("sexType",1);
                    showDialog();
                    onRefresh();
                    break;
                case R.id.ll_radioWoman:
                case R.id.radioWoman:
                    // switch to the female channel and reload
                    SharedPreferencesUtil.getInstance().putInt("sexType",2);
                    showDialog();
                    onRefresh();
                    break;
                // Ranking and "more" screens receive the channel from preferences, not from the
                // sexType field.
                case R.id.ll_radioRank:
                case R.id.radioRank:
                    QBookTopListActivity.startActivity(mContext,
                            SharedPreferencesUtil.getInstance().getInt("sexType",1));
                    break;
                case R.id.tv_more_recommend:
                    QBookListActivity.startActivity(mContext,
                            SharedPreferencesUtil.getInstance().getInt("sexType",1));
                    break;
                default:
                    break;
            }
        }
    }




    /**
     * Only rows with a positive novel id open the detail screen, with the id passed as a string;
     * any other row is ignored here.
     */
    @Override
    public void onItemClick(int position) {
        if (mAdapter.getItem(position).getNovelId() > 0) {
            QBookDetailActivity.startActivity(mContext,
                    mAdapter.getItem(position).getNovelId()+"");
            return;
        }
    }

    /**
     * Appends one page: indexTemp is the item count before adding, so with 20 items and 10 new
     * rows the change is reported from position 20.
     */
    @Override
    public void showBookStoreMore(BaseBean<BookStore> bookStore) {
        currentPage = bookStore.data.getNovels().currentPage;
        totalNum =bookStore.data.getNovels().totalNum;
        totalPage = bookStore.data.getNovels().totalPage;
        int indexTemp = mAdapter.getCount();
        // The appended rows also go into mNovelsRowlist, so that list tracks everything shown
        // until the next full reload clears it.
        mNovelsRowlist.addAll( bookStore.data.getNovels().rows);
        mAdapter.addAll(bookStore.data.getNovels().rows);
        mAdapter.notifyItemChanged(indexTemp,bookStore.data.getNovels().rows);
        mRecyclerView.setRefreshing(false);

    }

    /**
     * Resets paging and re-reads the channel, then requests page 1; the response is handled by
     * showBookStore, which replaces the list.
     */
    @Override
    public void onRefresh() {
        currentPage =1;
        totalNum = 0;
        totalPage = 0;
        sexType = SharedPreferencesUtil.getInstance().getInt("sexType",1);
        mPresenter.getBookStore("1.1.1",dashuebook,sexType,1);
    }

    /**
     * Rebuilds the list in a fixed order: new-books row (viewType 1), finished-books row (viewType
     * 2), an always-present viewType 3 row with no list, then the novel rows.
     */
    @Override
    public void showBookStore(BaseBean<BookStore> bookStore) {
        dismissDialog();
        currentPage = bookStore.data.getNovels().currentPage;
        totalNum =bookStore.data.getNovels().totalNum;
        totalPage = bookStore.data.getNovels().totalPage;

        mNovelsRowlist.clear();

        // When the response has fewer than the header's six recommendations, the header keeps its
        // previous books.
        if (bookStore.data.getBooklist() != null
                && bookStore.data.getBooklist().size() >= 6){
            setRecommendBookList(bookStore.data.getBooklist());
        }
        // Example: 8 book lists, 5 new books, no finished books and 10 novels give a header with
        // the first six lists and 12 rows: type 1, type 3, then the 10 novels.
        if (bookStore.data.getNewBooklist() != null &&
                bookStore.data.getNewBooklist().size() > 0) {
            NovelsRow novelsRow = new NovelsRow();
            novelsRow.viewType = 1;
            novelsRow.setList(bookStore.getData().getNewBooklist());
            mNovelsRowlist.add(novelsRow);
        }
        if (bookStore.data.getFinishBooklist()!=null &&
                bookStore.data.getFinishBooklist().size() > 0) {
            NovelsRow novelsRow = new NovelsRow();
            novelsRow.viewType = 2;
            novelsRow.setList(bookStore.getData().getFinishBooklist());
            mNovelsRowlist.add(novelsRow);
        }

        NovelsRow novelsRow = new NovelsRow();
        novelsRow.viewType = 3;
        mNovelsRowlist.add(novelsRow);

        mNovelsRowlist.addAll(bookStore.data.getNovels().rows);


        mRecyclerView.setRefreshing(false);
        // Clearing before adding makes a refresh replace rather than duplicate the rows.
        mAdapter.clear();
        mAdapter.addAll(mNovelsRowlist);
    }

    /**
     * Keeps its own copy so header clicks can still find ids after the list passed in changes.
     */
    private void setRecommendBookList(List<QBookList> list) {
        mRecommendbooklist.clear();
        mRecommendbooklist.addAll(list);
        mBookCityHeadView.setBookList(list);
        mRecyclerView.setRefreshing(false);
    }

    /**
     * Uses the sexType field as last set by initDatas or onRefresh; after a page 2 response this
     * asks for page 3.
     */
    @Override
    public void onLoadMore() {
        mPresenter.getBookStore("1.1.1",dashuebook,sexType,currentPage+1);
    }

    /**
     * Shows the base loading-error state and stops both the dialog and the refresh spinner.
     */
    @Override
    public void showError() {
        super.loaddingError();
        dismissDialog();
        mRecyclerView.setRefreshing(false);
    }


    /**
     * Called when a request finishes; it only stops the dialog and spinner, because the data was
     * already applied by the show methods.
     */
    @Override
    public void complete() {
        dismissDialog();
        mRecyclerView.setRefreshing(false);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_book_city;
    }

}
