/*
 * Shows a book's chapter list, one title per row, and marks each row with a leading icon and a
 * text color. Chapters are 1-based and are matched against adapter position plus one. The current
 * chapter is highlighted, chapters found locally (or every chapter of an epub) get a download
 * icon, and the rest get a plain icon. setCurrentChapter redraws the whole list, while setBookId
 * and setEpub only affect rows bound after the call.
 */
package com.belrivio.bookworm.ui.bookCity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;
import com.belrivio.bookworm.utils.FileUtils;
import com.belrivio.bookworm.utils.LogUtils;
import com.belrivio.bookworm.view.recyclerview.adapter.BaseViewHolder;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 书籍目录列表适配
 */

public class QTocListAdapter extends RecyclerArrayAdapter<QBookChapter> {

    /**
     * Names the book whose chapter files are checked when the list is not an epub.
     */
    private String bookId;
    /**
     * The 1-based chapter being read; for example, 3 highlights the row at adapter position 2.
     */
    private int currentChapter;
    private boolean isEpub = false;

    public QTocListAdapter(Context context) {
        super(context);
    }

    public QTocListAdapter(Context context, List<QBookChapter> data, String bookId, int currentChapter) {
        super(context, data);
        this.bookId = bookId;
        this.currentChapter = currentChapter;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
        this.notifyDataSetChanged();
    }

    public void setEpub(boolean epub) {
        isEpub = epub;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<QBookChapter>(parent, R.layout.item_book_read_toc_list) {
            @Override
            public void setData(QBookChapter data) {
                super.setData(data);

                LogUtils.d("title = " + data.getTitle());
                TextView tvItemToc = holder.getView(R.id.tvTocItem);
                tvItemToc.setText(data.getTitle());
                Drawable img;
                // The current-chapter test runs first, so the highlighted row never shows the
                // download icon, even when its file exists.
                if (currentChapter == getAdapterPosition() + 1) {
                    tvItemToc.setTextColor(ContextCompat.getColor(mContext, R.color.light_red));
                    img = ContextCompat.getDrawable(mContext, R.drawable.ic_toc_item_activated);
                }else if (isEpub || FileUtils.getChapterFile(bookId, getAdapterPosition() + 1).length() > 10) {   //epub 或章节文件长度大于 10 时显示已下载图标
                    tvItemToc.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
                    img = ContextCompat.getDrawable(mContext, R.drawable.ic_toc_item_download);
                } else {
                    tvItemToc.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
                    img = ContextCompat.getDrawable(mContext, R.drawable.ic_toc_item_normal);
                }
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; without them the icon would not appear.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvItemToc.setCompoundDrawables(img, null, null, null);
            }
        };
    }
}
