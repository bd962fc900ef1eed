/*
 * Shows search results, also typed QBookList, in the shared single-book row layout, with every
 * text field filled: name, author, description, serial state and category. Unlike
 * QBookListAdapter, it reads the bean's novel-style getters such as getThumbImg and getNovelName.
 */
package com.belrivio.bookworm.ui.bookCity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.view.recyclerview.adapter.BaseViewHolder;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

public class QBookSearchAdapter extends RecyclerArrayAdapter<QBookList>{

    public QBookSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one holder kind, so viewType is ignored.
        return new BaseViewHolder<QBookList>(parent, R.layout.item_book_hot_book_list) {
            @Override
            public void setData(QBookList data) {
                super.setData(data);
                if(!SettingManager.getInstance().isNoneCover()) {
                    holder.setImageUrl(R.id.ivBookListCover, data.getThumbImg(), R.drawable.cover_default);
                }
                // Serial state maps 0 to the book_state_no string and every other value to
                // book_state_ok, the same rule HotBookListAdapter applies to its single-book rows.
                holder.setText(R.id.tvBookListTitle, data.getNovelName())
                        .setText(R.id.tvBookAuthor,data.getAuthor())
                        .setText(R.id.tvBookListDesc, data.getNovelDescribe())
                        .setText(R.id.tvBookisSerialize, data.getIsSerialize() == 0 ? AppUtils.getResource().getString(R.string.book_detail_recommend_book_list_book_state_no) : AppUtils.getResource().getString(R.string.book_detail_recommend_book_list_book_state_ok))
                        .setText(R.id.tvCatgory, data.getCategoryName());
            }
        };
    }
}
