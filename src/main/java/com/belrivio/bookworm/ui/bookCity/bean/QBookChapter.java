package com.belrivio.bookworm.ui.bookCity.bean;

import java.io.Serializable;

/**
 * A chapter of a book's table of contents; in a new-chapters answer, a book's chapter count.
 */
public class QBookChapter implements Serializable {

    private String novelId;
    private int chapterId;
    private String title;
    private int chapters;

    public String getNovelId() {
        return novelId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public int getChapters() {
        return chapters;
    }
}
