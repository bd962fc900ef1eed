/*
 * Local cache helpers backed by three stores: the shared-preferences wrapper for search history,
 * ACache for collected books and tables of contents, and chapter files on disk. Each method reads
 * its state from those stores rather than from fields, so the lazily created instance holds
 * nothing itself. The collection kept here uses the key qmy_book_lists in the application's
 * ACache, which is separate from QCollectionsManager's qcollection store. getCacheSize and
 * clearCache lock the same instance, so a size is never computed while a clear is running.
 */
package com.belrivio.bookworm.manager;

import android.content.Context;
import android.text.TextUtils;

import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.base.Constant;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapterContent;
import com.belrivio.bookworm.utils.ACache;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.utils.FileUtils;
import com.belrivio.bookworm.utils.LogUtils;
import com.belrivio.bookworm.utils.SharedPreferencesUtil;
import com.belrivio.bookworm.utils.StringUtils;
import com.belrivio.bookworm.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存
 */

public class QCacheManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static QCacheManager manager;

    public static QCacheManager getInstance() {

        if(manager == null){
            manager = new QCacheManager();
        }
        return manager;
    }

    /**
     * 获取搜索历史
     */
    public List<String> getSearchHistory() {
        // Passes the raw List.class, so element types are not checked on read.
        return SharedPreferencesUtil.getInstance().getObject(getSearchHistoryKey(), List.class);
    }

    /**
     * 保存搜索记录
     */
    public void saveSearchHistory(Object searchHistories) {
        SharedPreferencesUtil.getInstance().putObject(getSearchHistoryKey(), searchHistories);
    }

    /**
     * 获取收藏书籍
     */
        public List<QBookList> getCollectionList () {
        // A null result means nothing is stored under the key, which callers must tell apart from
        // an empty list.
        Object objList = ACache.get(ReaderApplication.getsInstance()).getAsObject(getCollectionKey());
        if (objList == null) {
            return null;
        }
        return (ArrayList<QBookList>) objList;
    }

    /**
     * 移除收藏的书籍
     */
    public void removeCollection(String id) {
        List<QBookList> bookList = getCollectionList();
        if (bookList == null) {
            return;
        }
        // Only the first entry with a matching id is removed. The list is written back only on a
        // match, and the break stops the for-each loop before its iterator advances over the
        // changed list.
        for (QBookList book : bookList) {
            if (book != null && TextUtils.equals(book.getNovelId(), id)) {
                bookList.remove(book);
                ACache.get(ReaderApplication.getsInstance()).put(getCollectionKey(), (Serializable) bookList);
                break;
            }
        }
    }

    /**
     * 添加收藏的书籍
     */
    public void addCollection(QBookList book) {
        List<QBookList> bookList = getCollectionList();
        if (bookList == null) {
            bookList = new ArrayList<>();
        }
        // Duplicates are found by novel id. A duplicate only gets a toast and leaves storage
        // unchanged.
        for (QBookList collected : bookList) {
            if (collected != null && TextUtils.equals(collected.getNovelId(), book.getNovelId())) {
                ToastUtils.showToast("已经收藏过啦");
                return;
            }
        }
        bookList.add(book);
        ACache.get(ReaderApplication.getsInstance()).put(getCollectionKey(), (Serializable) bookList);
        ToastUtils.showToast("收藏成功");
    }


    /**
     * 获取目录
     */
    public List<QBookChapter> getTocList(Context cxt, String key) {
        // The cache key is the caller's key plus "-QBookToc", so key "abc" reads the entry
        // "abc-QBookToc".
        Object obj = ACache.get(cxt).getAsObject(getTocListKey(key));
        if (obj != null) {
            try {
                // If the stored object is not a List, the cast throws and the catch deletes the
                // entry. An empty list also returns null but stays cached.
                List<QBookChapter> mList = (List<QBookChapter>) obj;
                if (mList != null && mList.size() != 0) {
                    return mList;
                }

            } catch (Exception e) {
                ACache.get(cxt).remove(getTocListKey(key));
            }
        }
        return null;

    }

    /**
     * 移除目录
     */
    public void removeTocList(Context cxt, String key) {
        // Uses the same key derivation as getTocList, so it removes exactly the entry that
        // getTocList reads.
        ACache.get(cxt).remove(getTocListKey(key));
    }

    /**
     * 获取目录Key
     */
    private String getTocListKey(String key) {
        return key + "-QBookToc";
    }


    /**
     * 获取章节文件
     */
    public File getChapterFile(String bookId, int chapter) {
        File file = FileUtils.getChapterFile(bookId, chapter);
        // Files of 50 bytes or less count as not cached: a 30-byte file yields null, while a
        // 51-byte file is returned.
        if (file != null && file.length() > 50) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * 保存章节文件
     */
    public void saveChapterFile(String bookId, int chapter, QBookChapterContent jsonBean) {
        // Overwrites the chapter file (append is false) with the formatted content.
        FileUtils.writeFile(FileUtils.getChapterFile(bookId, chapter).getAbsolutePath(), StringUtils.formatContent(jsonBean.getContent()), false);
    }

    /**
     * 获取缓存大小
     */
    public synchronized String getCacheSize() {
        // The total is summed in bytes and only turned into text at the end.
        long length = 0;
        try {
            //顶级目录
            length += FileUtils.getFolderSize(Constant.BASE_PATH);
            //sd卡目录
            if (FileUtils.isSdCardAvailable()) {
                length += FileUtils.getFolderSize(AppUtils.getAppContext().getExternalCacheDir().getPath());
            }
        } catch (Exception e) {
            // On failure, the partial total is still reported. If the external directory throws
            // after the base path was summed, the base size is returned.
            LogUtils.e(e.toString());
        }
        return FileUtils.formatFileSizeToString(length);
    }

    /**
     * 清除缓存
     */
    public synchronized void clearCache(final boolean isClearUserSettings, final boolean isClearCollection) {
        try {
            // Deletes the internal cache directory first, then the data path on the SD card when
            // one is available.
            File fileData = AppUtils.getAppContext().getCacheDir();
            FileUtils.deleteFileOrDirectory(new File(fileData.getPath()));
            // 删除SD卡缓存文件
            if (FileUtils.isSdCardAvailable()) {
                FileUtils.deleteFileOrDirectory(new File(Constant.PATH_DATA));
            }
            if (isClearUserSettings) {
                // 记下用户选择的性别
                String userChooseSex = SettingManager.getInstance().getUserChooseSex();
                SharedPreferencesUtil.getInstance().removeAll();
                //保存用户选择的性别
                SettingManager.getInstance().saveUserChooseSex(userChooseSex);
            }
            if (isClearCollection) {
                // Delegates to QCollectionsManager, whose store lives apart from the ACache
                // cleared below.
                QCollectionsManager.getInstance().clear();
            }
            // 删除缓存
            ACache.get(AppUtils.getAppContext()).clear();
        } catch (Exception e) {
            // Any exception stops the remaining steps; it is logged and not rethrown.
            LogUtils.e(e.toString());
        }
    }

    private String getCollectionKey() {
        return "qmy_book_lists";
    }

    private String getSearchHistoryKey() {
        return "searchHistory";
    }
}
