/*
 * Shows each string of the list in the view with id text1, inside the row layout given to the
 * constructor.
 */
package com.belrivio.bookworm.ui.adapter;

import android.content.Context;

import com.belrivio.bookworm.R;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class SScConverArrayAdapter extends EasyLVAdapter<String> {
    /**
     * The layout ids go straight to EasyLVAdapter, so the row layout must hold a text1 view.
     */
    public SScConverArrayAdapter(Context context, List<String> entities, int... layoutIds) {
        super(context, entities, layoutIds);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, String item) {
        holder.setText(R.id.text1,item);
    }
}
