package com.belrivio.bookworm.bean.support;

import java.io.Serializable;

/**
 * 书签
 */
public class BookMark implements Serializable{
    /**
     * desc starts as an empty string; title stays null until assigned.
     */
    public int chapter;// 章节
    public int startPos;// 起始位置
    public int endPos;// 终止位置
    public String desc = "";// 描述
    public String title;// 标题
}
