/*
 * Dagger component depending on AppComponent whose one method injects a QBookDetailActivity.
 */
package com.belrivio.bookworm.component;

import com.belrivio.bookworm.ui.bookCity.activity.QBookDetailActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookDetailsCompoent {
    QBookDetailActivity inject(QBookDetailActivity activity);
}
