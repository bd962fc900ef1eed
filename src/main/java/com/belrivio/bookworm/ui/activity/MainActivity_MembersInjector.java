/*
 * Dagger members injector for MainActivity. injectMembers rejects null, then runs the BaseActivity
 * injector so the inherited fields are set, and then assigns the two presenter fields from their
 * providers. create is a static factory that takes the same arguments as the constructor.
 */
package com.belrivio.bookworm.ui.activity;

import com.belrivio.bookworm.base.BaseActivity;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookInitPersenter;
import com.belrivio.bookworm.ui.home.presenter.QBookVersionPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainActivity's init and version presenters after the BaseActivity members.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<QBookInitPersenter> mQBookInitPersenterProvider;
  private final Provider<QBookVersionPersenter> mQBookVersionPersenterProvider;

  public MainActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<QBookInitPersenter> mQBookInitPersenterProvider,
      Provider<QBookVersionPersenter> mQBookVersionPersenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mQBookInitPersenterProvider = mQBookInitPersenterProvider;
    this.mQBookVersionPersenterProvider = mQBookVersionPersenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so base fields are set before the subclass fields. Each call asks
    // the providers again, so whether presenters are shared across injections depends on how those
    // providers are bound.
    supertypeInjector.injectMembers(instance);
    instance.mQBookInitPersenter = mQBookInitPersenterProvider.get();
    instance.mQBookVersionPersenter = mQBookVersionPersenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<QBookInitPersenter> mQBookInitPersenterProvider, Provider<QBookVersionPersenter> mQBookVersionPersenterProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, mQBookInitPersenterProvider, mQBookVersionPersenterProvider);
  }
}
