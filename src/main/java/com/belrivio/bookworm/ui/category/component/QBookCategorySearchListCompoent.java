/*
 * Declares the injection entry points for ClassificationFragment and QSearchActivity. AppComponent
 * is the dependency that supplies shared objects such as the book API.
 */
package com.belrivio.bookworm.ui.category.component;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QSearchActivity;
import com.belrivio.bookworm.ui.category.fragment.ClassificationFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookCategorySearchListCompoent {
    ClassificationFragment inject(ClassificationFragment classificationFragment);
    QSearchActivity inject(QSearchActivity qSearchActivity);
}
