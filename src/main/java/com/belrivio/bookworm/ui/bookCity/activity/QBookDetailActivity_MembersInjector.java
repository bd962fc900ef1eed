/*
 * Fills the two presenter fields of a QBookDetailActivity from Dagger providers. Before that, it
 * runs the injector for the BaseActivity supertype so the inherited members are set first. The
 * constructor or create stores the supertype injector and the providers once. Each injectMembers
 * call then asks each provider for a value.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import com.belrivio.bookworm.base.BaseActivity;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookDetailsPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QBookDetailActivity_MembersInjector implements MembersInjector<QBookDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<QBookDetailsPersenter> qBookDetailsPersenterProvider;
  private final Provider<QBookChaptertPersenter> mQBookChaptertPersenterProvider;

  public QBookDetailActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<QBookDetailsPersenter> qBookDetailsPersenterProvider,
      Provider<QBookChaptertPersenter> mQBookChaptertPersenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.qBookDetailsPersenterProvider = qBookDetailsPersenterProvider;
    this.mQBookChaptertPersenterProvider = mQBookChaptertPersenterProvider;
  }

  @Override
  public void injectMembers(QBookDetailActivity instance) {
    // A null activity fails at once with a clear message, before any provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs the supertype injector first, so the BaseActivity members are in place before this
    // class's own fields are assigned.
    supertypeInjector.injectMembers(instance);
    // Each call takes a value from the provider. Whether it is a new or shared presenter depends
    // on how that provider is bound.
    instance.qBookDetailsPersenter = qBookDetailsPersenterProvider.get();
    instance.mQBookChaptertPersenter = mQBookChaptertPersenterProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor, in the same order.
   */
  public static MembersInjector<QBookDetailActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<QBookDetailsPersenter> qBookDetailsPersenterProvider, Provider<QBookChaptertPersenter> mQBookChaptertPersenterProvider) {
    return new QBookDetailActivity_MembersInjector(supertypeInjector, qBookDetailsPersenterProvider, mQBookChaptertPersenterProvider);
  }
}
