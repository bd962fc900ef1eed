/*
 * Dagger component contract, depending on AppComponent, whose one method injects a
 * BookCityFragment and returns it.
 */
package com.belrivio.bookworm.component;

import com.belrivio.bookworm.ui.bookCity.fragment.BookCityFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface QBookCompoent {
    //参数 类型就是 @Inject注解的属性的类型 属性名称 和方法名不一致
    BookCityFragment inject(BookCityFragment fragment);
}
