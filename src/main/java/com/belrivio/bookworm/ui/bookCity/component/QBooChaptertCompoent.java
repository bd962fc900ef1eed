/*
 * Declares a Dagger component that depends on AppComponent, with two inject overloads chosen by
 * argument type: one for QBooChaptertActivity and one for QReadActivity.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QBooChaptertActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QReadActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBooChaptertCompoent {
    QBooChaptertActivity inject(QBooChaptertActivity qBooChaptertActivity);
    QReadActivity inject(QReadActivity qReadActivity);
}
