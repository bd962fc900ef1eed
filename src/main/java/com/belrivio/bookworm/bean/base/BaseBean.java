package com.belrivio.bookworm.bean.base;

import java.io.Serializable;

/**
 * Envelope of every API answer: the payload sits in data.
 */
public class BaseBean<T> implements Serializable {

    public T data;

    public T getData() {
        return data;
    }
}
