/*
 * Response wrapper whose payload is a list of QBookChapter entries.
 */
package com.belrivio.bookworm.ui.bookCity.bean;

import com.belrivio.bookworm.bean.base.BaseBean;

import java.util.List;

public class QBookChapterBean extends BaseBean<List<QBookChapter>> {


    public QBookChapterBean() {
    }

}
