package com.belrivio.bookworm.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.view.recyclerview.EasyRecyclerView;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import butterknife.Bind;

/**
 * List screen base: an EasyRecyclerView (R.id.recyclerview) fed by mAdapter, with refresh, load
 * more and item clicks sent to this activity.
 */
public abstract class BaseRVActivity<T> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {

    @Bind(R.id.recyclerview)
    protected EasyRecyclerView mRecyclerView;
    protected RecyclerArrayAdapter<T> mAdapter;

    protected void initAdapter(boolean refreshable, boolean loadmoreable) {
        initAdapter(this, mRecyclerView, mAdapter, this, refreshable, loadmoreable);
    }

    /**
     * Sets up a list: linear rows with dividers, a progress view until the first data, item
     * clicks, the error footer (a tap loads again), the more / no-more footers and pull to
     * refresh, all reported to listener. Shared by BaseRVActivity and BaseRVFragment.
     */
    static <T, L extends SwipeRefreshLayout.OnRefreshListener & RecyclerArrayAdapter.OnLoadMoreListener & RecyclerArrayAdapter.OnItemClickListener>
    void initAdapter(Context context, EasyRecyclerView recyclerView, final RecyclerArrayAdapter<T> adapter, L listener,
                     boolean refreshable, boolean loadmoreable) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemDecoration(ContextCompat.getColor(context, R.color.common_divider_narrow), 1, 0, 0);
            recyclerView.setAdapterWithProgress(adapter);
        }
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
            adapter.setError(R.layout.common_error_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.resumeMore();
                }
            });
            if (loadmoreable) {
                adapter.setMore(R.layout.common_more_view, listener);
                adapter.setNoMore(R.layout.common_nomore_view);
            }
            if (refreshable && recyclerView != null) {
                recyclerView.setRefreshListener(listener);
            }
        }
    }

    protected void initAdapter(Class<? extends RecyclerArrayAdapter<T>> clazz, boolean refreshable, boolean loadmoreable) {
        mAdapter = RecyclerArrayAdapter.create(clazz, this);
        initAdapter(refreshable, loadmoreable);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
