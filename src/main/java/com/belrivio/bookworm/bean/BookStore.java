/*
 * Holds the pieces of a book-store response: a BaseData wrapper of NovelsRow entries, a list of
 * QBookList entries, and two NovelsRow lists exposed as finishBooklist and newBooklist. Each
 * getter returns the exact reference last set, and any field never set stays null.
 */
package com.belrivio.bookworm.bean;

import com.belrivio.bookworm.bean.base.BaseData;

import java.util.List;

public class BookStore {
    private BaseData<NovelsRow> novels;
    private List<QBookList> booklist;
    private List<NovelsRow> newBooklist;

    public List<NovelsRow> getFinishBooklist() {
        return finishBooklist;
    }

    public void setFinishBooklist(List<NovelsRow> finishBooklist) {
        this.finishBooklist = finishBooklist;
    }

    /**
     * Declared after its accessors; the field's position has no effect on behavior.
     */
    private List<NovelsRow> finishBooklist;

    public BaseData<NovelsRow> getNovels() {
        return novels;
    }

    public void setNovels(BaseData<NovelsRow> novels) {
        this.novels = novels;
    }

    public List<QBookList> getBooklist() {
        return booklist;
    }

    public void setBooklist(List<QBookList> booklist) {
        this.booklist = booklist;
    }

    public List<NovelsRow> getNewBooklist() {
        return newBooklist;
    }

    public void setNewBooklist(List<NovelsRow> newBooklist) {
        this.newBooklist = newBooklist;
    }
}
