/*
 * Carries a download's book id, its progress value and a message, each set once by the
 * constructor.
 */
package com.belrivio.bookworm.bean.support;

/**
 * Progress of a running download.
 */
public class QDownloadProgress {

    public String bookId;
    public int progress;
    public String message;

    public QDownloadProgress(String bookId, int progress, String message) {
        this.bookId = bookId;
        this.progress = progress;
        this.message = message;
    }
}
