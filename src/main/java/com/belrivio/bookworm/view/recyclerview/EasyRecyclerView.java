/*
 * The constructor stacks the children of a FrameLayout in a fixed order: the refresh layout
 * wrapping the RecyclerView, then the progress and empty views, then the tip bar, so later ones
 * draw over earlier ones. setAdapterWithProgress shows only the progress view and leaves
 * visibility to update, which an adapter observer calls on data changes to choose between the
 * empty view and the list. Pull-to-refresh stays off until a refresh listener is set. Most other
 * methods pass straight through to the RecyclerView or the SwipeRefreshLayout.
 */
package com.belrivio.bookworm.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView inside a pull-to-refresh layout, with a progress view until the first data, an
 * empty view (app:layout_empty) when there is none, a tip bar on top and a divider decoration.
 */
public class EasyRecyclerView extends FrameLayout {

    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;
    protected View mProgressView;
    protected View mEmptyView;
    protected TextView mTipView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
        // The progress layout defaults to common_progress_view; for the empty layout 0 means none
        // was given.
        int progressId = a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, R.layout.common_progress_view);
        int emptyId = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0);
        a.recycle();

        mPtrLayout = new SwipeRefreshLayout(context);
        // Off so a swipe does nothing until setRefreshListener turns it on.
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mPtrLayout.addView(mRecycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mPtrLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root with attachToRoot false gives the view its XML layout params;
        // addView then attaches it.
        mProgressView = inflater.inflate(progressId, this, false);
        addView(mProgressView);
        mProgressView.setVisibility(GONE);
        // Without a layout a bare FrameLayout is used, so mEmptyView is never null and update can
        // toggle it without a check.
        mEmptyView = emptyId == 0 ? new FrameLayout(context) : inflater.inflate(emptyId, this, false);
        addView(mEmptyView);
        mEmptyView.setVisibility(GONE);

        mTipView = new TextView(context);
        mTipView.setGravity(Gravity.CENTER);
        // Raw pixels, not dp.
        mTipView.setPadding(0, 16, 0, 16);
        mTipView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTipView.setTextColor(Color.WHITE);
        mTipView.setVisibility(GONE);
        // Added last with TOP gravity, so the tip bar overlays the top of the list.
        addView(mTipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    /**
     * Shows the progress view until the adapter's data changes, then the list, or the empty view
     * while the adapter has nothing to show.
     */
    public void setAdapterWithProgress(final RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        // Only whole-set changes, inserts and removals call update; item changes and moves leave
        // the visibility as it is.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update(adapter);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update(adapter);
            }
        });
        // Until the first notification the list stays hidden, even if the adapter already holds
        // items.
        mProgressView.setVisibility(VISIBLE);
        mPtrLayout.setVisibility(GONE);
    }

    private void update(RecyclerView.Adapter adapter) {
        // A RecyclerArrayAdapter counts data rows plus headers, e.g. 0 rows and 1 header is not
        // empty, so the header still shows; other adapters use getItemCount.
        boolean empty = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() + ((RecyclerArrayAdapter) adapter).getHeaderCount() == 0
                : adapter.getItemCount() == 0;
        // The progress view hides at the first notification and stays hidden; the empty view and
        // the list are always shown opposite to each other.
        mProgressView.setVisibility(GONE);
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        mPtrLayout.setVisibility(empty ? GONE : VISIBLE);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean isRefreshing) {
        mPtrLayout.setRefreshing(isRefreshing);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    /**
     * A line of height px in color under each row, inset by the paddings.
     */
    public void setItemDecoration(int color, int height, int paddingLeft, int paddingRight) {
        mRecycler.addItemDecoration(new DividerDecoration(color, height, paddingLeft, paddingRight));
    }

    public void setTipViewText(String text) {
        mTipView.setText(text);
        mTipView.setVisibility(VISIBLE);
    }

    public void hideTipView(long delayMillis) {
        // Each call posts its own hide, so a hide still pending from an earlier call also closes a
        // tip shown after it, e.g. tips shown at 0 ms and 2000 ms both close at 2200 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mTipView.setVisibility(GONE);
            }
        }, delayMillis);
    }

    public void showTipViewAndDelayClose(String text) {
        setTipViewText(text);
        hideTipView(2200);
    }

    private static class DividerDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final int height;
        private final int paddingLeft;
        private final int paddingRight;

        DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
            paint.setColor(color);
            this.height = height;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
        }

        @Override
        public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Reserves height px below every row for onDraw to fill; without it the line would be
            // drawn over the next row.
            outRect.set(0, 0, 0, height);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Insets come from the child's bounds, e.g. a child from x 0 to 1080 with paddings
                // 32 and 32 and height 2 gives a line from x 32 to 1048, two pixels tall, just
                // below the child.
                c.drawRect(child.getLeft() + paddingLeft, child.getBottom(), child.getRight() - paddingRight,
                        child.getBottom() + height, paint);
            }
        }
    }
}
