/*
 * Binds QBookList items into RecyclerView rows that use the item_book_hot_book_list layout. For
 * each new row, the holder's setData fills in an optional cover, the title, the author, the novel
 * description, a serialization status label and the category name from one item.
 */
package com.belrivio.bookworm.ui.bookCity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.view.recyclerview.adapter.BaseViewHolder;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

public class QBookTopListAdapter extends RecyclerArrayAdapter<QBookList> {



    public QBookTopListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<QBookList>(parent, R.layout.item_book_hot_book_list) {
            @Override
            public void setData(QBookList data) {
                super.setData(data);
                // When the cover-free setting is on, the cover is not loaded at all. Otherwise the
                // thumbnail URL is loaded with cover_default passed as the fallback drawable.
                if (!SettingManager.getInstance().isNoneCover()) {
                    holder.setImageUrl(R.id.ivBookListCover, data.getThumbImg(), R.drawable.cover_default);
                }
                holder.setText(R.id.tvBookListTitle,(data.getNovelName()))
                        .setText(R.id.tvBookAuthor,(data.getAuthor()))
                        .setText(R.id.tvBookListDesc,(data.getNovelDescribe()))
                        .setText(R.id.tvBookisSerialize, (data.getIsSerialize() == 0 ?"连载中":"已完结"))
                        .setText(R.id.tvCatgory,data.getCategoryName());

            }
        };
    }
}
