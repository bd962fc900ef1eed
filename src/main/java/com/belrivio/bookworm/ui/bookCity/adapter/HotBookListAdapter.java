/*
 * Feeds a mixed recycler list of novels in which each NovelsRow carries its own viewType, and that
 * value picks the holder kind: a full single-book row, an eight-book grid with a heading, or a
 * bare section title. Grid rows bring their eight books in a nested list. The grid holder fills
 * each cell's name and cover from that list and makes each cell open the detail screen for its
 * book. Covers in both rows and grids are loaded only when SettingManager's cover setting allows
 * them, and that setting is read each time a row is bound.
 */
package com.belrivio.bookworm.ui.bookCity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.bean.NovelsRow;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.ui.bookCity.activity.QBookDetailActivity;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.view.recyclerview.adapter.BaseViewHolder;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class HotBookListAdapter extends RecyclerArrayAdapter<NovelsRow>{

    public HotBookListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // The view type is read straight from the row and not worked out from position, so whoever
        // builds the list must give each entry a viewType of 0, 1, 2 or 3.
        return getAllData().get(position).viewType;
    }

    // 0: single book row, 1/2: eight-book recommendation grids, 3: section title
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0 :
                return bookItem(parent);
            case 1 :
                // Types 1 and 2 share one layout and one binding, and differ only in the heading
                // string passed in.
                return recommendItem(parent, "新书推荐");
            case 2 :
               return recommendItem(parent, "完本推荐");
            case 3 :
                return titleItem(parent, "热门小说");
            default:
                // A viewType outside 0 to 3 gets no holder.
                return null;
        }
    }

    /**
     * Binds one grid cell. The name is always set, but the cover URL goes to the image view only
     * when covers are enabled, with cover_default passed as the default image.
     */
    private void setItmeData(BaseViewHolder holder, int textId, int imageId, NovelsRow data) {
        if(!SettingManager.getInstance().isNoneCover()) {
            holder.setImageUrl(imageId, data.thumbImg, R.drawable.cover_default);
        }
        holder.setText(textId, data.novelName);
    }

    /**
     * The novelId and context are captured when the cell is bound, so a click opens whatever book
     * the cell held at that binding.
     */
    private void addCilck(BaseViewHolder holder, Context context, int novelId, int viewId) {
        holder.setOnClickListener(viewId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity is given the id as text, so 1024 becomes "1024".
                QBookDetailActivity.startActivity(context, novelId+"");
            }
        });
    }

    public BaseViewHolder<NovelsRow> titleItem(ViewGroup parent, final String title){
        return new BaseViewHolder<NovelsRow>(parent, R.layout.itme_book_title) {
            @Override
            public void setData(NovelsRow data) {
                super.setData(data);
                // The heading comes from the title captured when the holder was created, not from
                // the row, so every row bound to this holder shows the same text.
                holder.setText(R.id.item_title,title);
            }
        };
    }

    public BaseViewHolder<NovelsRow> recommendItem(ViewGroup parent, final String title){
        return new BaseViewHolder<NovelsRow>(parent, R.layout.itme_book_rm) {
            @Override
            public void setData(NovelsRow data) {
                super.setData(data);
                holder.setText(R.id.item_title,title);
                // The nested list must hold at least eight books, because indices 0 to 7 are read
                // without a size check. A shorter list throws IndexOutOfBoundsException during
                // binding.
                List<NovelsRow> list = data.getList();
                setItmeData(holder, R.id.text1, R.id.image1, list.get(0));
                setItmeData(holder, R.id.text2, R.id.image2, list.get(1));
                setItmeData(holder, R.id.text3, R.id.image3, list.get(2));
                setItmeData(holder, R.id.text4, R.id.image4, list.get(3));
                setItmeData(holder, R.id.text5, R.id.image5, list.get(4));
                setItmeData(holder, R.id.text6, R.id.image6, list.get(5));
                setItmeData(holder, R.id.text7, R.id.image7, list.get(6));
                setItmeData(holder, R.id.text8, R.id.image8, list.get(7));

                // Cell n's container ll_layoutN opens the book shown in textN and imageN, and both
                // blocks use the same index. Reordering one block without the other would link a
                // cell to the wrong book.
                addCilck(holder, mContext, list.get(0).getNovelId(), R.id.ll_layout1);
                addCilck(holder, mContext, list.get(1).getNovelId(), R.id.ll_layout2);
                addCilck(holder, mContext, list.get(2).getNovelId(), R.id.ll_layout3);
                addCilck(holder, mContext, list.get(3).getNovelId(), R.id.ll_layout4);
                addCilck(holder, mContext, list.get(4).getNovelId(), R.id.ll_layout5);
                addCilck(holder, mContext, list.get(5).getNovelId(), R.id.ll_layout6);
                addCilck(holder, mContext, list.get(6).getNovelId(), R.id.ll_layout7);
                addCilck(holder, mContext, list.get(7).getNovelId(), R.id.ll_layout8);
            }
        };
    }

    public BaseViewHolder<NovelsRow> bookItem(ViewGroup parent){
        return new BaseViewHolder<NovelsRow>(parent, R.layout.item_book_hot_book_list) {
            @Override
            public void setData(NovelsRow data) {
                super.setData(data);
                // Same cover rule as setItmeData, applied to the single-book row's cover view.
                if(!SettingManager.getInstance().isNoneCover()) {
                    holder.setImageUrl(R.id.ivBookListCover, data.thumbImg, R.drawable.cover_default);
                }
                // An isSerialize of 0 selects the book_state_no string, and any other value
                // selects book_state_ok.
                holder.setText(R.id.tvBookListTitle, data.novelName)
                        .setText(R.id.tvBookAuthor, data.author)
                        .setText(R.id.tvBookListDesc, data.novelDescribe)
                        .setText(R.id.tvBookisSerialize, data.getIsSerialize() == 0 ? AppUtils.getResource().getString(R.string.book_detail_recommend_book_list_book_state_no) : AppUtils.getResource().getString(R.string.book_detail_recommend_book_list_book_state_ok))
                        .setText(R.id.tvCatgory, data.getCategoryName());
            }
        };
    }
}
