/*
 * Declares a component that depends on AppComponent; its single method fills a shelf fragment's
 * dependencies and returns that fragment.
 */
package com.belrivio.bookworm.ui.bookShelf.component;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookShelf.fragment.QBookShelfFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookShelfCompoent {
    QBookShelfFragment inject(QBookShelfFragment fragment);
}
