/*
 * Declares a Dagger component built on AppComponent whose single inject method fills a
 * QBookListFragment.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.fragment.QBookListFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookListCompoent {
    QBookListFragment inject(QBookListFragment qBookListFragment);
}
