package com.belrivio.bookworm.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.view.recyclerview.EasyRecyclerView;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import javax.inject.Inject;

import butterknife.Bind;

/**
 * List fragment base: the injected presenter mPresenter (attached to this fragment before
 * initDatas), an EasyRecyclerView (R.id.recyclerview) fed by mAdapter, refresh, load more and
 * item clicks.
 */
public abstract class BaseRVFragment<T1 extends BaseContract.BasePresenter, T2> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener,
        RecyclerArrayAdapter.OnItemClickListener {

    @Inject
    protected T1 mPresenter;

    @Bind(R.id.recyclerview)
    protected EasyRecyclerView mRecyclerView;
    protected RecyclerArrayAdapter<T2> mAdapter;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected void initAdapter(boolean refreshable, boolean loadmoreable) {
        BaseRVActivity.initAdapter(getSupportActivity(), mRecyclerView, mAdapter, this, refreshable, loadmoreable);
    }

    protected void initAdapter(Class<? extends RecyclerArrayAdapter<T2>> clazz, boolean refreshable, boolean loadmoreable) {
        mAdapter = RecyclerArrayAdapter.create(clazz, mContext);
        initAdapter(refreshable, loadmoreable);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * A failed page: the footer turns to the error view, whose tap loads that page again.
     */
    protected void loaddingError() {
        mAdapter.pauseMore();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
