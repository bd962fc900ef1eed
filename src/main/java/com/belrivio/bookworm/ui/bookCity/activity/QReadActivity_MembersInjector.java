/*
 * Fills QReadActivity's mPresenter and mQBookChaptertPersenter from Dagger providers. Before that,
 * it runs the injector for the BaseActivity supertype so the inherited members are set first. The
 * constructor or create stores the supertype injector and the providers once, and each
 * injectMembers call asks each provider for a value.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import com.belrivio.bookworm.base.BaseActivity;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChapterCntentPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QReadActivity_MembersInjector implements MembersInjector<QReadActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<QBookChapterCntentPersenter> mPresenterProvider;
  private final Provider<QBookChaptertPersenter> mQBookChaptertPersenterProvider;

  public QReadActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<QBookChapterCntentPersenter> mPresenterProvider,
      Provider<QBookChaptertPersenter> mQBookChaptertPersenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
    this.mQBookChaptertPersenterProvider = mQBookChaptertPersenterProvider;
  }

  @Override
  public void injectMembers(QReadActivity instance) {
    // A null activity fails at once, before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited BaseActivity members are injected before this class's two fields.
    supertypeInjector.injectMembers(instance);
    // The two fields are assigned one after the other. Each provider decides whether its value is
    // new or shared.
    instance.mPresenter = mPresenterProvider.get();
    instance.mQBookChaptertPersenter = mQBookChaptertPersenterProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor, in the same order.
   */
  public static MembersInjector<QReadActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<QBookChapterCntentPersenter> mPresenterProvider, Provider<QBookChaptertPersenter> mQBookChaptertPersenterProvider) {
    return new QReadActivity_MembersInjector(supertypeInjector, mPresenterProvider, mQBookChaptertPersenterProvider);
  }
}
