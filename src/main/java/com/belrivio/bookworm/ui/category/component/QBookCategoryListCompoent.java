/*
 * Declares a component that depends on AppComponent but exposes no inject or provision methods.
 */
package com.belrivio.bookworm.ui.category.component;

import com.belrivio.bookworm.component.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookCategoryListCompoent {
}
