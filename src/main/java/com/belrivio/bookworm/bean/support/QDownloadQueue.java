package com.belrivio.bookworm.bean.support;

import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;

import java.util.List;

/**
 * A download order: chapters start to end (1-based, inclusive) of bookId.
 */
public class QDownloadQueue {

    public String bookId;
    public List<QBookChapter> list;
    public int start;
    public int end;

    public QDownloadQueue(String bookId, List<QBookChapter> list, int start, int end) {
        this.bookId = bookId;
        this.list = list;
        this.start = start;
        this.end = end;
    }
}
