/*
 * One category entry, where isSelect holds the list-selection state and stays false until set.
 */
package com.belrivio.bookworm.ui.category.bean;

public class CategoryRows {
    public String categoryId;
    public String categoryName;
    public String categoryType;
    public String categoryTypeName;
    public boolean isSelect=false;
}
