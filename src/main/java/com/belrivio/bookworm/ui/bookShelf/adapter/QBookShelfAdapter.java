/*
 * Binds the bookshelf's QBookList entries to a RecyclerView. The last entry always gets an add
 * cell, and every other entry gets a book cell. getViewType picks the cell type,
 * OnCreateViewHolder builds the matching holder, and each holder's setData fills the cell. A book
 * cell chooses its cover from the file extension. It shows reading progress for local text books
 * and an unread dot for online books updated since they were last read. Its checkbox is kept in
 * sync with the item's selected flag.
 */
package com.belrivio.bookworm.ui.bookShelf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.utils.FileUtils;
import com.belrivio.bookworm.utils.FormatUtils;
import com.belrivio.bookworm.view.recyclerview.adapter.BaseViewHolder;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.text.NumberFormat;

public class QBookShelfAdapter extends RecyclerArrayAdapter<QBookList> {

    public QBookShelfAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 builds a book cell and type 1 builds the add cell; any other type returns null.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = getBookView(parent);
                break;
            case 1:
                viewHolder = getAddView(parent);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public int getViewType(int position) {
        // 判断是否是最后一项
        if (position + 1 == getAllData().size()) {
            return 1;
        }
        return super.getViewType(position);
    }

    private BaseViewHolder getAddView(ViewGroup parent) {
        return new BaseViewHolder<QBookList>(parent, R.layout.item_add_bookshelf) {
            @Override
            public void setData(QBookList item) {
                super.setData(item);
                // Whether the add label shows is taken from the item's addvisible flag.
                holder.setVisible(R.id.tv_add, item.isAddvisible());
            }
        };
    }

    private BaseViewHolder getBookView(ViewGroup parent) {
        return new BaseViewHolder<QBookList>(parent, R.layout.item_bookshelf_list) {
            @Override
            public void setData(final QBookList item) {
                super.setData(item);
                holder.setText(R.id.tvRecommendTitle, item.getNovelName());
                // The extension checks run first. A path ending in .pdf, .epub or .chm gets its
                // format icon and skips the branches below, so no unread dot or progress text is
                // set. The match is case-sensitive, so a path ending in ".PDF" falls through.
                if (item.getPath() != null && item.getPath().endsWith(".pdf")) {
                    holder.setImageResource(R.id.ivRecommendCover, R.drawable.ic_shelf_pdf);
                } else if (item.getPath() != null && item.getPath().endsWith(".epub")) {
                    holder.setImageResource(R.id.ivRecommendCover, R.drawable.ic_shelf_epub);
                } else if (item.getPath() != null && item.getPath().endsWith(".chm")) {
                    holder.setImageResource(R.id.ivRecommendCover, R.drawable.ic_shelf_chm);
                } else {
                    // A book with none of those extensions and isFromSD set is treated as a local
                    // text book.
                    if (item.isFromSD()) {
                        holder.setImageResource(R.id.ivRecommendCover, R.drawable.ic_shelf_txt);
                        holder.setText(R.id.tvRecommendTitle, "" + item.getNovelName());
                        holder.setVisible(R.id.ivUnReadDot, false);

                        // total is the length of chapter 1's file for this novel id. A length of
                        // 10 or less leaves the progress text unchanged.
                        long total = FileUtils.getChapterFile(item.getNovelId(), 1).length();
                        if (total > 10) {
                            //Local book shows progress.
                            long position = SettingManager.getInstance().getReadProgress(item.getNovelId())[2];
                            double percent = position / (double) total;
                            NumberFormat nt = NumberFormat.getPercentInstance();
                            nt.setMaximumFractionDigits(2); //Set maximum fractional digits of percent
                            String result = nt.format(percent);
                            holder.setText(R.id.tvRecommendShort, "当前阅读进度：" + result);
                        }
                    } else {
                        boolean isUpdate;
                        // With both times present, the update time is reformatted and compared as
                        // a string with the last reading time, and the dot shows only if the
                        // update sorts later. This needs both strings in one format in which
                        // string order is time order.
                        if (!TextUtils.isEmpty(item.getUpdate()) && !TextUtils.isEmpty(item.getRecentReadingTime())) {
                            String updateTime = FormatUtils.formatZhuiShuDateString(item.getUpdate());

                            isUpdate = updateTime.compareTo(item.getRecentReadingTime()) > 0;

                        } else if(!TextUtils.isEmpty(item.getUpdate())) {
                            isUpdate = true;
                        } else{
                            isUpdate = false;
                        }
                        // cover_default is shown when the thumbnail cannot be used.
                        holder.setRoundImageUrl(R.id.ivRecommendCover, item.getThumbImg(), R.drawable.cover_default);
                        holder.setText(R.id.tvRecommendTitle, item.getNovelName())
                                .setVisible(R.id.ckBoxSelect, item.isShowCheckBox())
                                .setVisible(R.id.ivUnReadDot, isUpdate);
                    }
                }

                // This checkbox binding runs for every book cell, whichever branch set the cover.
                CheckBox cb = holder.getView(R.id.ckBoxSelect);
                // A recycled cell still has the listener of its last book, which must not hear
                // this book's tick.
                cb.setOnCheckedChangeListener(null);
                // The box is restored from this item's own flag, and later ticks write back into
                // the item, so the selection survives scrolling and cell reuse.
                cb.setChecked(item.isSeleted());
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setSeleted(isChecked);
                    }
                });
            }
        };
    }

}
