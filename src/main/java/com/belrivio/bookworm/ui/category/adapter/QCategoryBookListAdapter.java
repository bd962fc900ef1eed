/*
 * Shows category book lists in a RecyclerView and binds each QBookList to one
 * item_book_hot_book_list row.
 */
package com.belrivio.bookworm.ui.category.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.view.recyclerview.adapter.BaseViewHolder;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

public class QCategoryBookListAdapter extends RecyclerArrayAdapter<QBookList> {

    public QCategoryBookListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // setData fills one row from a QBookList: cover, title, author, description, serial state
        // and category name.
        return new BaseViewHolder<QBookList>(parent, R.layout.item_book_hot_book_list) {
            @Override
            public void setData(QBookList item) {
                super.setData(item);
                // The cover is loaded only while the no-cover setting is off. cover_default is the
                // placeholder passed along with the thumbnail URL.
                if (!SettingManager.getInstance().isNoneCover()) {
                    holder.setImageUrl(R.id.ivBookListCover, item.getThumbImg(), R.drawable.cover_default);
                }
                holder.setText(R.id.tvBookListTitle, item.getNovelName())
                        .setText(R.id.tvBookAuthor, item.getAuthor())
                        .setText(R.id.tvBookListDesc, item.getNovelDescribe())
                        .setText(R.id.tvBookisSerialize, item.getIsSerialize() == 0 ? AppUtils.getResource().getString(R.string.book_detail_recommend_book_list_book_state_no) : AppUtils.getResource().getString(R.string.book_detail_recommend_book_list_book_state_ok))
                        .setText(R.id.tvCatgory, item.getCategoryName());
            }
        };
    }
}
