/*
 * Serializable bean that carries either a book list or a book, plus shelf display state. Its
 * fields are private, most with a getter and some with a setter, and no method derives one field
 * from another.
 */
package com.belrivio.bookworm.bean;

import java.io.Serializable;

/**
 * A book list (id, name, imgUrl, desc) or a book (novelId and the rest). Shelf books also keep the
 * shelf state: pin, selection, reading and update times.
 */
public class QBookList implements Serializable {

    /**
     * 0 for a book, 1 for the shelf's "add" cell.
     */
    public int viewType;

    /**
     * Book-list fields; this class gives them getters only.
     */
    private String id;
    private String name;
    private String imgUrl;
    private String desc;
    private String booklistDesc;
    private String rate;

    /**
     * Book fields. Some, such as author and path, have getters only, while categoryId and words
     * have setters only.
     */
    private String novelId;
    private String novelName;
    private String author;
    private String novelDescribe;
    /**
     * Separate from novelDescribe: describe has only a setter and novelDescribe only a getter, so
     * neither one feeds the other.
     */
    private String describe;
    private String thumbImg;
    private String categoryId;
    private String categoryName;
    /**
     * isSerialize is an int, not a boolean, and this class does not define its values.
     */
    private int isSerialize;
    /**
     * chapters and words stay 0 until set.
     */
    private int chapters;
    private int words;
    private String lastChapter;
    private String updatedAt;
    /**
     * Starts as an empty string, so getRecentReadingTime gives "" rather than null for a book that
     * was never given a time.
     */
    private String recentReadingTime = "";
    private String update;
    /**
     * path and isFromSD have getters only in this class.
     */
    private String path;
    private boolean isFromSD;
    /**
     * isTop, addvisible, showCheckBox and seleted are independent flags, each with a getter and a
     * setter; nothing here ties one to another.
     */
    private boolean isTop;
    private boolean addvisible;
    private boolean showCheckBox;
    private boolean seleted;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getBooklistDesc() {
        return booklistDesc;
    }

    public String getRate() {
        return rate;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public String getAuthor() {
        return author;
    }

    public String getNovelDescribe() {
        return novelDescribe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getIsSerialize() {
        return isSerialize;
    }

    public void setIsSerialize(int isSerialize) {
        this.isSerialize = isSerialize;
    }

    public int getChapters() {
        return chapters;
    }

    public void setChapters(int chapters) {
        this.chapters = chapters;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getRecentReadingTime() {
        return recentReadingTime;
    }

    public void setRecentReadingTime(String recentReadingTime) {
        // Accepts null, which replaces the empty default.
        this.recentReadingTime = recentReadingTime;
    }

    /**
     * The time the shelf last saw new chapters, or null.
     */
    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getPath() {
        return path;
    }

    public boolean isFromSD() {
        return isFromSD;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * setTop writes the field isTop, following the usual bean naming for a boolean property called
     * top.
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isAddvisible() {
        return addvisible;
    }

    public void setAddvisible(boolean addvisible) {
        this.addvisible = addvisible;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
