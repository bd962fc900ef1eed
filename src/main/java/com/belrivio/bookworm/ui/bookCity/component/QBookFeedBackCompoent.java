/*
 * Declares a Dagger component built on AppComponent whose single inject method fills a
 * QFeedbackActivity.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.home.activity.QFeedbackActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookFeedBackCompoent {
    QFeedbackActivity inject(QFeedbackActivity qFeedbackActivity);
}
