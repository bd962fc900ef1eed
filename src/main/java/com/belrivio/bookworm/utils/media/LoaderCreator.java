/*
 * Maps a loader id to a new CursorLoader: only ALL_BOOK_FILE (1) is recognised, yielding a
 * LocalFileLoader, and any other id throws IllegalArgumentException instead of returning null.
 */
package com.belrivio.bookworm.utils.media;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;

public class LoaderCreator {

    /*查出所有电子书*/
    public static final int ALL_BOOK_FILE = 1;

    public static CursorLoader create(Context context, int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
            case ALL_BOOK_FILE:
                loader = new LocalFileLoader(context);
                break;
        }

        if (loader == null) {
            throw new IllegalArgumentException("The id of Loader is invalid!");
        }

        return loader;
    }
}
