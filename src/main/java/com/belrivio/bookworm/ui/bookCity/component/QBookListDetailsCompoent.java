/*
 * Declares the Dagger component, dependent on AppComponent, that DaggerQBookListDetailsCompoent
 * implements to inject QRecommendActivity.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QRecommendActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookListDetailsCompoent {
    QRecommendActivity inject(QRecommendActivity qRecommendActivity);
}
