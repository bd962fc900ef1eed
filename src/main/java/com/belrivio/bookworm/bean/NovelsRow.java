package com.belrivio.bookworm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the book city: a novel (viewType 0), a grid of novels in list (1, 2) or a title (3).
 */
public class NovelsRow implements Serializable {

    public int viewType;
    public int novelId;
    public String novelName;
    public String author;
    public String thumbImg;
    public String novelDescribe;
    public String categoryName;
    public int isSerialize;
    private List<NovelsRow> list;

    public int getNovelId() {
        return novelId;
    }

    public int getIsSerialize() {
        return isSerialize;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<NovelsRow> getList() {
        return list;
    }

    public void setList(List<NovelsRow> list) {
        this.list = list;
    }
}
