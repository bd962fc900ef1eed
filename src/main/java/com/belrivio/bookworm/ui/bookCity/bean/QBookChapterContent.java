package com.belrivio.bookworm.ui.bookCity.bean;

/**
 * The text of one chapter.
 */
public class QBookChapterContent {

    private String content;

    public String getContent() {
        return content;
    }
}
