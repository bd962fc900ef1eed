/*
 * Renders each bookmark as one list row. The row starts with a 1-based number, then the title and
 * a colon tinted light coffee, then the bookmark's description with its spacing and line breaks
 * removed.
 */
package com.belrivio.bookworm.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.bean.support.BookMark;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class BookMarkAdapter extends EasyLVAdapter<BookMark> {


    public BookMarkAdapter(Context context, List<BookMark> entities) {
        super(context, entities, R.layout.item_read_mark);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, BookMark bookMark) {
        TextView tv = holder.getView(R.id.tvMarkItem);

        // position is 0-based, so the first bookmark starts with "1. " and the tenth with "10. ".
        SpannableString s = new SpannableString((position + 1) + ". " + bookMark.title + ": ");
        // The span covers only the prefix built so far. Its EXCLUSIVE end keeps the description
        // appended below out of the colour.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.light_coffee)),
                0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(s);

        // A null description leaves the row showing only the coloured prefix.
        if (bookMark.desc != null){
            // Full-width spaces, ordinary spaces and newlines are removed, so the description runs
            // on as one line after the colon.
            tv.append(bookMark.desc.replaceAll("　", "").replaceAll(" ", "")
                    .replaceAll("\n", ""));
        }
    }
}
