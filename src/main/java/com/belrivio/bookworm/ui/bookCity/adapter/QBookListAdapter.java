/*
 * Shows QBookList entries in the same row layout that HotBookListAdapter uses for single books,
 * but fills in only the cover, name and description.
 */
package com.belrivio.bookworm.ui.bookCity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.view.recyclerview.adapter.BaseViewHolder;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

public class QBookListAdapter extends RecyclerArrayAdapter<QBookList>{

    public QBookListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<QBookList>(parent, R.layout.item_book_hot_book_list) {
            @Override
            public void setData(QBookList data) {
                super.setData(data);
                // Covers follow the same SettingManager check as the other adapters; when covers
                // are off, the image view is not touched.
                if(!SettingManager.getInstance().isNoneCover()) {
                    holder.setImageUrl(R.id.ivBookListCover, data.getImgUrl(), R.drawable.cover_default);
                }
                // Author, serial state and category views are hidden, so this shared layout shows
                // only title and description for these entries.
                holder.setText(R.id.tvBookListTitle, data.getName())
                        .setVisible(R.id.tvBookAuthor,false)
                        .setText(R.id.tvBookListDesc, data.getDesc())
                        .setVisible(R.id.tvBookisSerialize, false)
                        .setVisible(R.id.tvCatgory, false);
            }
        };
    }
}
