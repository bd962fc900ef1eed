/*
 * Dagger component that depends on AppComponent and declares one method injecting a MainActivity.
 */
package com.belrivio.bookworm.component;

import com.belrivio.bookworm.ui.activity.MainActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface MainComponent {
    //参数 类型就是 @Inject注解的属性的类型 属性名称 和方法名不一致
     MainActivity inject(MainActivity activity);
}
