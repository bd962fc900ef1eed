/*
 * Lists CategoryRows as text rows and keeps at most one of them marked as selected.
 */
package com.belrivio.bookworm.ui.category.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ui.category.bean.CategoryRows;
import com.belrivio.bookworm.view.recyclerview.adapter.BaseViewHolder;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

public class QCategoryListAdapter extends RecyclerArrayAdapter<CategoryRows> {

    public QCategoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CategoryRows>(parent, R.layout.item_text) {
            @Override
            public void setData(CategoryRows item) {
                super.setData(item);
                Log.d("qcategory = ", "" + item.categoryName);
                holder.setText(R.id.radioCategory, item.categoryName);
                // The row view's selected state follows the item's isSelect flag, so a change made
                // by setSelect appears when the rows are bound again.
                holder.getView(R.id.radioCategory).setSelected(item.isSelect);
            }
        };
    }

    /**
     * Clears every row's flag, then marks the given position, where -1 means no selection. With 5
     * rows, setSelect(2) leaves only row 2 true. Any other position outside the list throws from
     * get after the flags are already cleared. Each call redraws the whole list.
     */
    public void setSelect(int position) {
        for (int i = 0; i < getAllData().size(); i++) {
            getAllData().get(i).isSelect = false;
        }
        if (position == -1) {
            notifyDataSetChanged();
            return;
        }
        getAllData().get(position).isSelect = true;
        notifyDataSetChanged();
    }
}
