/*
 * Keeps the user's collected books as one serialized list under the key qcollection, in an ACache
 * rooted at Constant.PATH_COLLECT. Each mutating method reads the whole list, edits it in memory
 * and writes it all back. These methods are synchronized on the singleton, so their
 * read-modify-write cycles do not interleave with each other. remove, add and top then post a
 * refresh event through EventManager. getCollectionListBySort orders the list it just read with
 * one of two comparators, chosen by a preference; both put pinned books first.
 */
package com.belrivio.bookworm.manager;

import android.text.TextUtils;

import com.belrivio.bookworm.base.Constant;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.utils.ACache;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.utils.FileUtils;
import com.belrivio.bookworm.utils.FormatUtils;
import com.belrivio.bookworm.utils.LogUtils;
import com.belrivio.bookworm.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 收藏管理器
 */

public class QCollectionsManager {

    /**
     * Volatile, so the double-checked getInstance never hands out a partly constructed instance.
     */
    private static volatile QCollectionsManager singleton;

    private QCollectionsManager() {
    }

    /**
     * 获取单例对象
     */
    public static QCollectionsManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops two threads that both saw null from each creating one.
        if (singleton == null) {
            synchronized (QCollectionsManager.class) {
                if (singleton == null) {
                    singleton = new QCollectionsManager();
                }
            }
        }
        return singleton;
    }

    /**
     * 获取收藏列表
     */
    public List<QBookList> getCollectionList() {
        // Returns null when nothing is stored, and callers must handle that separately from an
        // empty list.
        Object objList = ACache.get(new File(Constant.PATH_COLLECT)).getAsObject("qcollection");
        if (objList == null) {
            return null;
        }
        return (ArrayList<QBookList>) objList;
    }

    /**
     * 保存收藏列表
     */
    public void putCollectionList(List<QBookList> mQBookLists) {
        // Replaces the stored list entirely. The list must implement Serializable (ArrayList
        // does), or the cast fails.
        ACache.get(new File(Constant.PATH_COLLECT)).put("qcollection", (Serializable) mQBookLists);
    }

    /**
     * 按照排序方式GetList
     */
    public List<QBookList> getCollectionListBySort() {
        List<QBookList> bookLists = getCollectionList();
        if (bookLists == null) {
            return null;
        }
        // The preference defaults to true, so update-time order applies unless the user chose
        // reading time. The sorted order is returned but not saved.
        if (SharedPreferencesUtil.getInstance().getBoolean("isByUpdateSort", true)) {
            Collections.sort(bookLists, new LatelyUpdateTimeComparator());
        } else {
            Collections.sort(bookLists, new RecentReadingTimeComparator());
        }
        return bookLists;
    }

    /**
     * 按照updateTime的时间顺序从新到旧
     */
    static class LatelyUpdateTimeComparator implements Comparator {
        /**
         * Casts both arguments to QBookList, so the list must contain only QBookList objects.
         */
        @Override
        public int compare(Object o1, Object o2) {
            QBookList p1 = (QBookList) o1;
            QBookList p2 = (QBookList) o2;
            // Pinned books always come before unpinned ones. Within the same pin state, the newer
            // updatedAt comes first, and a book without one comes after those that have one.
            if ((p1.isTop() && p2.isTop()) || (!p1.isTop() && !p2.isTop())) {
                if (p2.getUpdatedAt() != null && p1.getUpdatedAt() != null) {
                    // The arguments are reversed so that the larger value sorts first, giving
                    // newest-first order.
                    return p2.getUpdatedAt().compareTo(p1.getUpdatedAt());
                } else {
                    // Reached when at least one value is null. Boolean.compare puts false before
                    // true, so a book with updatedAt comes first, and two nulls compare equal.
                    return Boolean.compare(p1.getUpdatedAt() == null, p2.getUpdatedAt() == null);
                }
            } else {
                // Here the pin states differ, so the pinned book sorts first whichever argument it
                // is.
                return p1.isTop() ? -1 : 1;
            }
        }
    }


    /**
     * 按照lastRead时间的顺序从新到旧
     */
    static class RecentReadingTimeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            QBookList p1 = (QBookList) o1;
            QBookList p2 = (QBookList) o2;
            if ((p1.isTop() && p2.isTop()) || (!p1.isTop() && !p2.isTop())) {
                // Uses the same pinning rule. Reading times are compared as text, newest first,
                // which matches time order for the fixed-width pattern written by
                // setRecentReadingTime.
                return p2.getRecentReadingTime().compareTo(p1.getRecentReadingTime());
            } else {
                return p1.isTop() ? -1 : 1;
            }
        }
    }

    /**
     * 移除收藏
     */
    public synchronized void remove(String id) {
        List<QBookList> bookLists = getCollectionList();
        if (bookLists == null) {
            return;
        }
        // The break right after remove stops the for-each loop before its iterator advances over
        // the modified list.
        for (QBookList bookList : bookLists) {
            if (TextUtils.equals(bookList.getNovelId(), id)) {
                bookLists.remove(bookList);
                putCollectionList(bookLists);
                break;
            }
        }
        // Posted whenever a stored list exists, even if no id matched.
        EventManager.refreshQCollectionList();
    }

    /**
     * 是否收藏
     */
    public boolean isCollected(String id) {
        List<QBookList> bookLists = getCollectionList();
        // An empty or null id returns false without scanning the list.
        if (bookLists == null || bookLists.isEmpty() || TextUtils.isEmpty(id)) {
            return false;
        }
        for (QBookList book : bookLists) {
            if (book.getNovelId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否置顶
     */
    public boolean isTop(String id) {
        List<QBookList> bookLists = getCollectionList();
        if (bookLists == null || bookLists.isEmpty()) {
            return false;
        }
        for (QBookList book : bookLists) {
            // True only when the book with that id is pinned. Unknown ids give false.
            if (book.getNovelId().equals(id) && book.isTop()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除多本书
     */
    public synchronized void removeSome(List<QBookList> bookSelectList, boolean delFile) {
        List<QBookList> bookLists = getCollectionList();
        if (bookLists == null) {
            return;
        }
        // For each selected book, deletes its directory, its cached table of contents and its
        // saved read progress. An IOException on one book is logged and the loop moves on to the
        // next.
        if (delFile) {
            for (QBookList book : bookSelectList) {
                try {
                    FileUtils.deleteFileOrDirectory(FileUtils.getBookDir(book.getNovelId()));
                    QCacheManager.getInstance().removeTocList(AppUtils.getAppContext(), book.getNovelId());
                    SettingManager.getInstance().removeReadProgress(book.getNovelId());
                } catch (IOException e) {
                    LogUtils.e(e.toString());
                }
            }
        }
        // Uses the explicit iterator so entries can be removed during the scan. Each stored book
        // is checked against every selected id.
        for (Iterator<QBookList> iterator = bookLists.iterator(); iterator.hasNext(); ) {
            QBookList localBook = iterator.next();
            for (QBookList selectedBook : bookSelectList) {
                if (localBook.getNovelId().equals(selectedBook.getNovelId())) {
                    iterator.remove();
                }
            }
        }
        // The list is written back even when nothing matched.
        putCollectionList(bookLists);
    }

    /**
     * 添加收藏
     */
    public synchronized boolean add(QBookList bookList) {
        // A book whose id is already present returns false and leaves storage untouched.
        if (isCollected(bookList.getNovelId())) {
            return false;
        }
        List<QBookList> bookLists = getCollectionList();
        if (bookLists == null) {
            bookLists = new ArrayList<>();
        }
        bookLists.add(bookList);
        putCollectionList(bookLists);
        EventManager.refreshQCollectionList();
        return true;
    }


    /**
     * 置顶
     */
    public synchronized void top(String id, boolean top) {
        List<QBookList> bookLists = getCollectionList();
        if (bookLists == null) {
            return;
        }
        for (QBookList bookList : bookLists) {
            if (!TextUtils.equals(bookList.getNovelId(), id)) {
                continue;
            }
            // The book moves to index 0 whether it is being pinned or unpinned, and the list is
            // saved before the break.
            bookList.setTop(top);
            bookLists.remove(bookList);
            bookLists.add(0, bookList);
            putCollectionList(bookLists);
            break;
        }
        // Posted even when no book has the id.
        EventManager.refreshQCollectionList();
    }

    /**
     * 更新最新章节和更新时间
     *
     * @param id 书籍的ID
     */
    public synchronized void setLastChapterAndLatelyUpdate(String id, String title, String time) {
        List<QBookList> mBookList = getCollectionList();
        if (mBookList == null) {
            return;
        }

        for (QBookList book : mBookList) {
            if (!TextUtils.equals(book.getNovelId(), id)) {
                continue;
            }
            // The updated book moves to the end of the stored list. Displayed order comes from
            // getCollectionListBySort, not from this position.
            book.setLastChapter(title);
            book.setUpdatedAt(time);
            mBookList.remove(book);
            mBookList.add(book);
            putCollectionList(mBookList);
            break;
        }
    }

    /**
     * 更新最近阅读时间
     */
    public synchronized void setRecentReadingTime(String id) {
        List<QBookList> mBookList = getCollectionList();
        if (mBookList == null) {
            return;
        }
        for (QBookList book : mBookList) {
            if (!TextUtils.equals(book.getNovelId(), id)) {
                continue;
            }
            // A fixed-width, zero-padded pattern, which lets RecentReadingTimeComparator compare
            // these strings as text.
            book.setRecentReadingTime(FormatUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss.SSS"));
            mBookList.remove(book);
            mBookList.add(book);
            putCollectionList(mBookList);
            break;
        }
    }

    public void clear() {
        try {
            // Deletes the whole collection directory, including the ACache under it. A failure is
            // printed, not rethrown.
            FileUtils.deleteFileOrDirectory(new File(Constant.PATH_COLLECT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false for any argument.
     */
    public boolean getCollBook(String s) {
        return false;
    }
}
