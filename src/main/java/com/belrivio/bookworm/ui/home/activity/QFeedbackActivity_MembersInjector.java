/*
 * Injects QFeedbackActivity. injectMembers rejects a null instance, runs the BaseActivity injector
 * first so inherited fields are filled, and then sets qBookFeedBackPersenter from its provider.
 * create is the static entry point that combines the supertype injector with that provider. The
 * class lives in the activity's package, so it can assign the package-private field directly.
 */
package com.belrivio.bookworm.ui.home.activity;

import com.belrivio.bookworm.base.BaseActivity;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookFeedBackPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QFeedbackActivity_MembersInjector implements MembersInjector<QFeedbackActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<QBookFeedBackPersenter> qBookFeedBackPersenterProvider;

  public QFeedbackActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<QBookFeedBackPersenter> qBookFeedBackPersenterProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.qBookFeedBackPersenterProvider = qBookFeedBackPersenterProvider;
  }

  @Override
  public void injectMembers(QFeedbackActivity instance) {  
    // The explicit check gives a clear message before any injector touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider afresh, so whether activities share a presenter depends on
    // the provider's scope.
    instance.qBookFeedBackPersenter = qBookFeedBackPersenterProvider.get();
  }

  public static MembersInjector<QFeedbackActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<QBookFeedBackPersenter> qBookFeedBackPersenterProvider) {  
    return new QFeedbackActivity_MembersInjector(supertypeInjector, qBookFeedBackPersenterProvider);
  }
}
