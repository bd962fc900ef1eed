/*
 * Declares a Dagger component depending on AppComponent whose only inject method fills
 * MainActivity.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.activity.MainActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookInitCompoent {
    MainActivity inject(MainActivity mainActivity);
}
