/*
 * Stores per-book reading progress and bookmarks, plus two global settings, in
 * SharedPreferencesUtil under keys built from the book id. Progress takes three int keys per book.
 * Bookmarks are kept as one serialized BookMark array per book, which addBookMark reads, extends
 * and writes back whole.
 */
package com.belrivio.bookworm.manager;

import com.belrivio.bookworm.bean.support.BookMark;
import com.belrivio.bookworm.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置管理：阅读进度、书签、用户选择的性别、无图模式
 */
public class SettingManager {

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SettingManager manager;

    public static SettingManager getInstance() {
        if (manager == null) {
            synchronized (SettingManager.class) {
                if (manager == null) {
                    manager = new SettingManager();
                }
            }
        }
        return manager;
    }

    /**
     * 保存阅读进度：章节（从 1 开始）和本章内的位置
     */
    public synchronized void saveReadProgress(String bookId, int currentChapter, int startPos, int endPos) {
        // For bookId 42 the keys are 42-chapter, 42-startPos and 42-endPos; synchronized keeps two
        // saves from mixing their three writes.
        SharedPreferencesUtil.getInstance().putInt(getChapterKey(bookId), currentChapter);
        SharedPreferencesUtil.getInstance().putInt(getStartPosKey(bookId), startPos);
        SharedPreferencesUtil.getInstance().putInt(getEndPosKey(bookId), endPos);
    }

    /**
     * 获取阅读进度 {章节, 起始位置, 终止位置}；没有阅读过时为 null
     */
    public int[] getReadProgress(String bookId) {
        int lastChapter = SharedPreferencesUtil.getInstance().getInt(getChapterKey(bookId), 0);
        // 0 is both the default for a missing key and no real chapter, since chapters start at 1.
        // A saved 3, 120, 480 comes back as {3, 120, 480}.
        if (lastChapter == 0) {
            return null;
        }
        int startPos = SharedPreferencesUtil.getInstance().getInt(getStartPosKey(bookId), 0);
        int endPos = SharedPreferencesUtil.getInstance().getInt(getEndPosKey(bookId), 0);
        return new int[]{lastChapter, startPos, endPos};
    }

    public void removeReadProgress(String bookId) {
        SharedPreferencesUtil.getInstance().remove(getChapterKey(bookId));
        SharedPreferencesUtil.getInstance().remove(getStartPosKey(bookId));
        SharedPreferencesUtil.getInstance().remove(getEndPosKey(bookId));
    }

    private String getChapterKey(String bookId) {
        return bookId + "-chapter";
    }

    private String getStartPosKey(String bookId) {
        return bookId + "-startPos";
    }

    private String getEndPosKey(String bookId) {
        return bookId + "-endPos";
    }

    /**
     * 添加书签；同一章同一位置的书签只存一次
     */
    public boolean addBookMark(String bookId, BookMark mark) {
        List<BookMark> marks = getBookMarks(bookId);
        for (BookMark item : marks) {
            // endPos is ignored: a mark with the same chapter and startPos counts as a duplicate,
            // and nothing is written.
            if (item.chapter == mark.chapter && item.startPos == mark.startPos) {
                return false;
            }
        }
        marks.add(mark);
        SharedPreferencesUtil.getInstance().putObject(getBookMarksKey(bookId), marks.toArray(new BookMark[0]));
        return true;
    }

    public List<BookMark> getBookMarks(String bookId) {
        BookMark[] marks = SharedPreferencesUtil.getInstance().getObject(getBookMarksKey(bookId), BookMark[].class);
        // Copied into a new ArrayList because Arrays.asList is fixed size and addBookMark appends
        // to the result; a missing key gives an empty list.
        return marks == null ? new ArrayList<BookMark>() : new ArrayList<>(Arrays.asList(marks));
    }

    private String getBookMarksKey(String bookId) {
        return bookId + "-marks";
    }

    public String getUserChooseSex() {
        // Defaults to male until a choice is saved.
        return SharedPreferencesUtil.getInstance().getString("userChooseSex", "male");
    }

    public void saveUserChooseSex(String sex) {
        SharedPreferencesUtil.getInstance().putString("userChooseSex", sex);
    }

    public boolean isNoneCover() {
        return SharedPreferencesUtil.getInstance().getBoolean("isNoneCover", false);
    }

    public void saveNoneCover(boolean isNoneCover) {
        SharedPreferencesUtil.getInstance().putBoolean("isNoneCover", isNoneCover);
    }
}
