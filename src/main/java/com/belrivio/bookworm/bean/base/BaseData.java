package com.belrivio.bookworm.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged answer.
 */
public class BaseData<T> implements Serializable {

    public List<T> rows;
    public int currentPage;
    public int totalPage;
    public int totalNum;
}
