package com.belrivio.bookworm.ui.bookCity.bean;

/**
 * The update answer: status 100 offers version with its notes (content) at url.
 */
public class QBookVersion {

    public int status;
    public String version;
    public String content;
    public String url;
}
