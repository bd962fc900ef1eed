/*
 * Event object carrying one public bookId string, readable directly or through its accessors, null
 * until set.
 */
package com.belrivio.bookworm.bean.support;

public class QRefreshCollectionListEvent {

    public QRefreshCollectionListEvent() {

    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String bookId;
}
