/*
 * Declares a Dagger component on AppComponent that injects both a fragment, QBookShelfFragment,
 * and an activity, QReadActivity, through overloads chosen by argument type.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QReadActivity;
import com.belrivio.bookworm.ui.bookShelf.fragment.QBookShelfFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookChapterContentCompoent {
    QBookShelfFragment inject(QBookShelfFragment qBookShelfFragment);
    QReadActivity inject(QReadActivity qReadActivity);
}
