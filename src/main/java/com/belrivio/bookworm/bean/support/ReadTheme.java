/*
 * Holds one public int theme, which is 0 until assigned.
 */
package com.belrivio.bookworm.bean.support;

public class ReadTheme {

    public int theme;

}
