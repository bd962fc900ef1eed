/*
 * Callback contract that passes an implementer the clicked View, its position and the item of type
 * T.
 */
package com.belrivio.bookworm.common;

import android.view.View;

public interface OnRvItemClickListener<T> {

    void onItemClick(View view, int position, T t);

}
