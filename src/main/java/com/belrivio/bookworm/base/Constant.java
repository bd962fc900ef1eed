/*
 * Holds cache and data directory paths, computed once when the class is first used. AppUtils.init
 * must have run by then, or reading any field fails.
 */
package com.belrivio.bookworm.base;

import android.content.Context;

import com.belrivio.bookworm.utils.AppUtils;

import java.io.File;

/**
 * 缓存路径常量；在 Application 启动（AppUtils.init）之后才可读取
 */
public class Constant {

    /** 应用内部缓存目录 */
    public static final String BASE_PATH = AppUtils.getAppContext().getCacheDir().getPath();

    /** 数据目录：有外部缓存目录时用它，否则用内部缓存目录下的 cache */
    public static final String PATH_DATA = dataPath(AppUtils.getAppContext());

    /** 收藏列表所在目录：在应用文件目录下，清除缓存时不删除，只有选了清空书架才清空 */
    public static final String PATH_COLLECT = AppUtils.getAppContext().getFilesDir().getPath() + "/collect";

    /** 章节文件根目录，章节文件位于 PATH_TXT + bookId + "/" 下 */
    public static final String PATH_TXT = PATH_DATA + "/book/";

    private Constant() {
    }

    private static String dataPath(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, and then the
        // internal cache directory plus /cache is used.
        File external = context.getExternalCacheDir();
        if (external != null) {
            return external.getPath();
        }
        return context.getCacheDir().getPath() + "/cache";
    }
}
