// Stand-in for an outside list-adapter library that no package registry serves; only what this
// app calls is written here.
package com.yuyh.easyadapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one row view of an {@link EasyLVAdapter} and caches its child lookups by id.
 */
public class EasyLVHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public EasyLVHolder(View convertView) {
        this.mConvertView = convertView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public EasyLVHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }
}
