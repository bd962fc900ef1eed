/*
 * A CursorLoader whose whole query is fixed in static fields and passed to the superclass
 * constructor, so callers supply only a Context. Each returned row carries the six projected
 * columns in the order listed.
 */
package com.belrivio.bookworm.utils.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

/**
 * 从媒体库查出设备上的电子书文件（txt / epub / pdf / chm），按修改时间从新到旧
 */
public class LocalFileLoader extends CursorLoader {

    /**
     * The "external" files table lists indexed files of every kind, not only media, so only the
     * path filter below narrows the rows to book files.
     */
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
    };

    /** LIKE 对 ASCII 字母不区分大小写 */
    private static final String SELECTION =
            MediaStore.Files.FileColumns.DATA + " LIKE ? OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE ? OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE ? OR "
                    + MediaStore.Files.FileColumns.DATA + " LIKE ?";

    /**
     * Each pattern binds, in order, to one ? in SELECTION, so a new extension needs both a pattern
     * here and another OR clause there. The leading % matches any path ending in the extension,
     * e.g. /sdcard/Books/a.epub matches "%.epub".
     */
    private static final String[] SELECTION_ARGS = {"%.txt", "%.epub", "%.pdf", "%.chm"};

    private static final String SORT_ORDER = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

    public LocalFileLoader(Context context) {
        super(context, QUERY_URI, PROJECTION, SELECTION, SELECTION_ARGS, SORT_ORDER);
    }
}
