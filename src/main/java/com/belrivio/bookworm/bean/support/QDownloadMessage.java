package com.belrivio.bookworm.bean.support;

/**
 * The end of a download, or a message about it.
 */
public class QDownloadMessage {

    public String bookId;
    public String message;
    public boolean isComplete;

    public QDownloadMessage(String bookId, String message, boolean isComplete) {
        this.bookId = bookId;
        this.message = message;
        this.isComplete = isComplete;
    }
}
