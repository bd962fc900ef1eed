/*
 * Dagger member injection for QBookShelfFragment. It fills the base-class members first through
 * the supertype injector, then sets mQBookChaptertPersenter from its provider. The static factory
 * builds an instance from the same two dependencies.
 */
package com.belrivio.bookworm.ui.bookShelf.fragment;

import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter;
import com.belrivio.bookworm.ui.bookShelf.presenter.QBookShelfPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QBookShelfFragment_MembersInjector
    implements MembersInjector<QBookShelfFragment> {
  private final MembersInjector<BaseRVFragment<QBookShelfPersenter, QBookList>> supertypeInjector;
  private final Provider<QBookChaptertPersenter> mQBookChaptertPersenterProvider;

  public QBookShelfFragment_MembersInjector(
      MembersInjector<BaseRVFragment<QBookShelfPersenter, QBookList>> supertypeInjector,
      Provider<QBookChaptertPersenter> mQBookChaptertPersenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mQBookChaptertPersenterProvider = mQBookChaptertPersenterProvider;
  }

  @Override
  public void injectMembers(QBookShelfFragment instance) {
    // Null is rejected at once, before any member is filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled first, so the base presenter exists before the subclass field is
    // set.
    supertypeInjector.injectMembers(instance);
    // The provider is called once per injection, and its binding decides whether the presenter is
    // new or shared.
    instance.mQBookChaptertPersenter = mQBookChaptertPersenterProvider.get();
  }

  /**
   * Static factory that only calls the constructor.
   */
  public static MembersInjector<QBookShelfFragment> create(
      MembersInjector<BaseRVFragment<QBookShelfPersenter, QBookList>> supertypeInjector,
      Provider<QBookChaptertPersenter> mQBookChaptertPersenterProvider) {
    return new QBookShelfFragment_MembersInjector(supertypeInjector, mQBookChaptertPersenterProvider);
  }
}
