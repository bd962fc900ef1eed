/*
 * Fills the injectable fields of a QSearchActivity. The supertype injector sets the base-class
 * fields first, then the two presenter fields are set, each taken from its Provider. The static
 * factory just bundles the three dependencies into an injector.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import com.belrivio.bookworm.base.BaseRVActivity;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookSearchPersenter;
import com.belrivio.bookworm.ui.category.presenter.QBookCategorySearchListPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QSearchActivity_MembersInjector implements MembersInjector<QSearchActivity> {
  /**
   * Covers fields declared on BaseRVActivity<QBookList>, so this class only assigns the two fields
   * QSearchActivity adds.
   */
  private final MembersInjector<BaseRVActivity<QBookList>> supertypeInjector;
  private final Provider<QBookSearchPersenter> mPresenterProvider;
  private final Provider<QBookCategorySearchListPersenter>
      mQBookCategorySearchListPersenterProvider;

  public QSearchActivity_MembersInjector(
      MembersInjector<BaseRVActivity<QBookList>> supertypeInjector,
      Provider<QBookSearchPersenter> mPresenterProvider,
      Provider<QBookCategorySearchListPersenter> mQBookCategorySearchListPersenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
    this.mQBookCategorySearchListPersenterProvider = mQBookCategorySearchListPersenterProvider;
  }

  @Override
  public void injectMembers(QSearchActivity instance) {
    // Rejects null up front, before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass presenters, so the superclass is fully
    // populated first.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() once per field, so the provider's binding decides whether
    // presenters are new or shared.
    instance.mPresenter = mPresenterProvider.get();
    instance.mQBookCategorySearchListPersenter = mQBookCategorySearchListPersenterProvider.get();
  }

  public static MembersInjector<QSearchActivity> create(
      MembersInjector<BaseRVActivity<QBookList>> supertypeInjector,
      Provider<QBookSearchPersenter> mPresenterProvider,
      Provider<QBookCategorySearchListPersenter> mQBookCategorySearchListPersenterProvider) {
    // Same as calling the constructor; all three arguments are stored as given, without null
    // checks.
    return new QSearchActivity_MembersInjector(
        supertypeInjector, mPresenterProvider, mQBookCategorySearchListPersenterProvider);
  }
}
