/*
 * Holds one book's details behind read-only getters. There are no setters or constructors, so the
 * private fields can only be filled by reflection, such as a JSON mapper. Any field left unfilled
 * keeps its Java default of 0 or null.
 */
package com.belrivio.bookworm.ui.bookCity.bean;

/**
 * One book as the detail screen shows it.
 */
public class BookDetails {

    private int novelId;
    private String novelName;
    private String author;
    private int categoryId;
    private String categoryName;
    private String describe;
    private int isSerialize;
    private int chapters;
    private int words;
    /**
     * Kept as the raw text it arrived in; nothing here parses it or shifts its time zone.
     */
    private String updatedAt;
    private String thumbImg;
    private String lastChapter;

    public int getNovelId() {
        return novelId;
    }

    public String getNovelName() {
        return novelName;
    }

    public String getAuthor() {
        return author;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescribe() {
        return describe;
    }

    public int getIsSerialize() {
        return isSerialize;
    }

    public int getChapters() {
        return chapters;
    }

    public int getWords() {
        return words;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getLastChapter() {
        return lastChapter;
    }
}
