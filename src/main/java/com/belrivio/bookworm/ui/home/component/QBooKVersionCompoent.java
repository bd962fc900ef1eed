/*
 * Dagger component, built on AppComponent, that injects a MainActivity and returns the same
 * instance.
 */
package com.belrivio.bookworm.ui.home.component;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.activity.MainActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBooKVersionCompoent {
    MainActivity inject(MainActivity mainActivity);
}
