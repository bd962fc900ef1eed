/*
 * Declares the Dagger component, dependent on AppComponent, that DaggerQBookTopListCompoent
 * implements to inject QBookTopListFragment.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.fragment.QBookTopListFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookTopListCompoent {
    QBookTopListFragment inject(QBookTopListFragment qBookTopListFragment);
}
