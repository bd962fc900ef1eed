/*
 * Binds QBookList items into recommendation rows that use the item_book_recommend layout. The
 * holder's setData fills in the cover (unless covers are turned off), the title, the author, the
 * book-list description, a score line and the category from one item.
 */
package com.belrivio.bookworm.ui.bookCity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.view.recyclerview.adapter.BaseViewHolder;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

public class QRecommendBookListAdapter extends RecyclerArrayAdapter<QBookList> {



    public QRecommendBookListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<QBookList>(parent, R.layout.item_book_recommend) {
            @Override
            public void setData(QBookList data) {
                super.setData(data);
                // The cover is loaded only while the cover-free setting is off.
                if (!SettingManager.getInstance().isNoneCover()) {
                    holder.setImageUrl(R.id.ivBookListCover, data.getThumbImg(), R.drawable.cover_default);
                }
                // The score line is the book_score string resource with the rate appended
                // directly, so a rate of 8.5 shows as that label followed by 8.5. It goes into the
                // view the hot-list rows use for serialization status.
                String rate = AppUtils.getResource().getString(R.string.book_score)+data.getRate();
                Log.d("TAG","ITEM = "+data.getDesc());

                holder.setText(R.id.tvBookListTitle,(data.getNovelName()))
                        .setText(R.id.tvBookAuthor,(data.getAuthor()))
                        .setText(R.id.tvBookListDesc,(data.getBooklistDesc()))
                        .setText(R.id.tvBookisSerialize, (rate))
                        .setText(R.id.tvCatgory,data.getCategoryName());
            }
        };
    }

}
