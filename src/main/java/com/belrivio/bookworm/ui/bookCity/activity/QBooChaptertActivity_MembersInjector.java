/*
 * Fills the injected fields of QBooChaptertActivity for Dagger. It first runs the supertype
 * injector for the BaseRVActivity members, then sets qBookChaptertPersenter from its provider.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import com.belrivio.bookworm.base.BaseRVActivity;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QBooChaptertActivity_MembersInjector implements MembersInjector<QBooChaptertActivity> {
  private final MembersInjector<BaseRVActivity<QBookChapter>> supertypeInjector;
  private final Provider<QBookChaptertPersenter> qBookChaptertPersenterProvider;

  public QBooChaptertActivity_MembersInjector(
      MembersInjector<BaseRVActivity<QBookChapter>> supertypeInjector,
      Provider<QBookChaptertPersenter> qBookChaptertPersenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.qBookChaptertPersenterProvider = qBookChaptertPersenterProvider;
  }

  @Override
  public void injectMembers(QBooChaptertActivity instance) {
    // A null instance fails at once with NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own field, so base fields are already
    // set when the presenter is assigned.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again. Whether that yields a new or a shared presenter
    // depends on the provider's scope.
    instance.qBookChaptertPersenter = qBookChaptertPersenterProvider.get();
  }

  public static MembersInjector<QBooChaptertActivity> create(
      MembersInjector<BaseRVActivity<QBookChapter>> supertypeInjector,
      Provider<QBookChaptertPersenter> qBookChaptertPersenterProvider) {
    return new QBooChaptertActivity_MembersInjector(supertypeInjector, qBookChaptertPersenterProvider);
  }
}
