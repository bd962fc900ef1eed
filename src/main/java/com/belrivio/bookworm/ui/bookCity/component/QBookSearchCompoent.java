/*
 * Declares the Dagger component, built on AppComponent, that DaggerQBookSearchCompoent implements
 * to inject QSearchActivity.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QSearchActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookSearchCompoent {
    QSearchActivity inject(QSearchActivity qSearchActivity);
}
