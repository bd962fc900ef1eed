/*
 * Adapter positions run headers, then mObjects, then at most one footer. getItemViewType encodes
 * that with reserved negatives (TYPE_HEADER minus the header index for headers, the footer state
 * for the footer), leaving zero and up for getViewType; onCreateViewHolder and onBindViewHolder
 * decode the same values. The footer state moves through setMore, addAll, clear and the pause,
 * resume and stop calls. Binding the "more" footer is what calls onLoadMore, and the loading flag
 * blocks repeats until a page, an error or a stop clears it.
 */
package com.belrivio.bookworm.view.recyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of T, with header views before the rows and one footer after them: "more"
 * (loading the next page when it shows), "no more" or "error". Positions given to the listeners
 * and to getItem / getViewType are data positions: headers are not counted.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface OnItemChildrenClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Header types are -100 and lower and the states -1 to -4, so they cannot collide; subclass
     * view types must not be negative, since onCreateViewHolder reads any negative as a header or
     * footer.
     */
    private static final int TYPE_HEADER = -100;
    private static final int STATE_NONE = -1;
    private static final int STATE_MORE = -2;
    private static final int STATE_NO_MORE = -3;
    private static final int STATE_ERROR = -4;

    protected List<T> mObjects;
    protected Context mContext;
    private final List<ItemView> headers = new ArrayList<>();
    private View moreView;
    private View noMoreView;
    private View errorView;
    /**
     * STATE_NONE until setMore, and footerView gives no view for it, so there is no footer row.
     */
    private int footerState = STATE_NONE;
    /**
     * Set when the "more" footer is bound and onLoadMore called; cleared by addAll, clear and
     * setFooterState, which allows the next load.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    /**
     * Makes an adapter of the given class through its (Context) constructor.
     */
    public static <A extends RecyclerArrayAdapter<?>> A create(Class<A> clazz, Context context) {
        try {
            // Needs a public constructor taking only a Context; any failure to find or call it is
            // wrapped in the thrown exception.
            return clazz.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        // Header i sits at adapter position i, so the new header is at index size - 1.
        notifyItemInserted(headers.size() - 1);
    }

    private View footer(@LayoutRes int res) {
        // Inflated with no parent, so the root's XML layout params are lost; the explicit params
        // make the footer full width and as tall as its content.
        View view = LayoutInflater.from(mContext).inflate(res, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public View setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreView = footer(res);
        onLoadMoreListener = listener;
        // Only this call turns the footer on; setNoMore and setError alone never show anything,
        // because setFooterState changes the state only once moreView is set.
        footerState = STATE_MORE;
        return moreView;
    }

    public View setNoMore(@LayoutRes int res) {
        noMoreView = footer(res);
        return noMoreView;
    }

    public View setError(@LayoutRes int res) {
        errorView = footer(res);
        return errorView;
    }

    /**
     * After an error: shows "more" again, which loads the page again.
     */
    public void resumeMore() {
        setFooterState(STATE_MORE);
    }

    /**
     * A page failed: shows the error footer.
     */
    public void pauseMore() {
        setFooterState(STATE_ERROR);
    }

    /**
     * The last page came: shows the "no more" footer.
     */
    public void stopMore() {
        setFooterState(STATE_NO_MORE);
    }

    private void setFooterState(int state) {
        loading = false;
        // Without a "more" view the state stays as it is and no footer appears, but loading is
        // cleared either way.
        if (moreView != null) {
            footerState = state;
        }
        notifyDataSetChanged();
    }

    private View footerView() {
        // No footer while the list is empty, so an empty list never binds "more" and never starts
        // a load from the footer.
        if (mObjects.isEmpty()) {
            return null;
        }
        switch (footerState) {
            case STATE_MORE:
                return moreView;
            case STATE_NO_MORE:
                return noMoreView;
            case STATE_ERROR:
                return errorView;
            default:
                // A state whose view was never set also gives null, e.g. stopMore without
                // setNoMore leaves no footer row.
                return null;
        }
    }

    public void add(T object) {
        mObjects.add(object);
        notifyDataSetChanged();
    }

    /**
     * Appends a page. An empty page means there is no more to load.
     */
    public void addAll(Collection<? extends T> collection) {
        loading = false;
        // A null or empty page turns the footer to "no more" only when rows already exist; on an
        // empty list nothing changes.
        if (collection == null || collection.isEmpty()) {
            if (moreView != null && !mObjects.isEmpty()) {
                footerState = STATE_NO_MORE;
            }
        } else {
            mObjects.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public void remove(T object) {
        mObjects.remove(object);
        notifyDataSetChanged();
    }

    /**
     * Empties the list; loading more starts over.
     */
    public void clear() {
        mObjects.clear();
        loading = false;
        if (moreView != null) {
            footerState = STATE_MORE;
        }
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // e.g. 2 headers, 10 rows and a "more" footer give 13; 2 headers and no rows give 2.
        return headers.size() + mObjects.size() + (footerView() == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Header 0 gets -100, header 1 gets -101.
            return TYPE_HEADER - position;
        }
        int index = position - headers.size();
        if (index >= mObjects.size()) {
            // The footer's type is the state itself, e.g. -2 for "more".
            return footerState;
        }
        return getViewType(index);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER) {
            // Inverts the encoding: -101 gives header index 1.
            return new StateViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        if (viewType < 0) {
            // Any other negative type here is the error footer.
            View view = viewType == STATE_MORE ? moreView : viewType == STATE_NO_MORE ? noMoreView : errorView;
            // One view instance serves every holder of its footer type, so it is detached from an
            // earlier parent first; adding a view that still has a parent throws.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new StateViewHolder(view);
        }
        final BaseViewHolder viewHolder = OnCreateViewHolder(parent, viewType);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracting the headers gives the data position; getAdapterPosition is -1 while
                // the row is being removed, so the result is negative and the check skips the
                // call.
                int position = viewHolder.getAdapterPosition() - headers.size();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getAdapterPosition() - headers.size();
                // Without a listener this returns false, leaving the long click unconsumed.
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(position);
            }
        });
        return viewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Decides by the holder's view type, using the same encoding as getItemViewType.
        int viewType = holder.getItemViewType();
        if (viewType <= TYPE_HEADER) {
            headers.get(TYPE_HEADER - viewType).onBindView(holder.itemView);
        } else if (viewType == STATE_MORE) {
            // The "more" footer came into view: load the next page, once until it answers.
            if (!loading && onLoadMoreListener != null) {
                loading = true;
                // Runs during the bind pass; the answer must come back through addAll, clear,
                // resumeMore, pauseMore or stopMore, which clear loading and notify the change.
                onLoadMoreListener.onLoadMore();
            }
        } else if (viewType >= 0) {
            // Only data rows bind here, at the position minus the headers; the "no more" and error
            // footers bind nothing.
            holder.setData(getItem(position - headers.size()));
        }
    }

    /**
     * Holder of a header or footer view, which it shows as it is.
     */
    private static class StateViewHolder extends BaseViewHolder<Object> {
        StateViewHolder(View view) {
            // Does not override setData, so header and footer holders show their views unchanged.
            super(view);
        }
    }
}
