/*
 * Holds the row's itemView and a per-holder cache from view id to view, filled lazily by getView,
 * so each id is normally looked up once for the life of the holder. The setters find views through
 * that cache and return this, so a subclass's setData can chain them. The image setters load
 * through Glide with the same resource as both placeholder and error image.
 */
package com.belrivio.bookworm.view.recyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yuyh.easyadapter.glide.GlideRoundTransform;

/**
 * A row of a RecyclerArrayAdapter: inflates its layout and offers chainable setters by view id.
 * Subclasses fill the row in setData.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    protected BaseViewHolder<M> holder;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        // attachToRoot must stay false: the parent only supplies layout params, and RecyclerView
        // attaches the view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    protected BaseViewHolder(View itemView) {
        super(itemView);
        holder = this;
    }

    /**
     * Empty here; a row type that does not override it shows its layout unchanged when bound.
     */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // An id not in the layout stores null, which the next call reads as a miss, so the
            // search repeats.
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong type, e.g. TextView for an ImageView id, throws
        // ClassCastException at the caller's assignment.
        return (V) view;
    }

    public BaseViewHolder<M> setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder<M> setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder<M> setImageResource(int viewId, int imgResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imgResId);
        return this;
    }

    public BaseViewHolder<M> setImageUrl(int viewId, String imgUrl, int placeHolderRes) {
        ImageView view = getView(viewId);
        Glide.with(getContext()).load(imgUrl).placeholder(placeHolderRes).error(placeHolderRes).into(view);
        return this;
    }

    public BaseViewHolder<M> setRoundImageUrl(int viewId, String imgUrl, int placeHolderRes) {
        ImageView view = getView(viewId);
        Glide.with(getContext()).load(imgUrl).placeholder(placeHolderRes).error(placeHolderRes)
                .transform(new GlideRoundTransform(getContext())).into(view);
        return this;
    }

    public BaseViewHolder<M> setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
