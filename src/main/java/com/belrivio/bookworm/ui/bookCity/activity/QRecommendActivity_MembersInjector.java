/*
 * Dagger members injector for QRecommendActivity. It holds an injector for the
 * BaseRVActivity<QBookList> supertype and a provider for the list-details presenter, both set once
 * through the constructor or create and kept final. Each injectMembers call rejects null and then
 * fills the activity's fields in order.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import com.belrivio.bookworm.base.BaseRVActivity;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookListDetailsPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseRVActivity<QBookList> members first, then mQBookListDetailsPersenter from its
 * provider.
 */
public final class QRecommendActivity_MembersInjector implements MembersInjector<QRecommendActivity> {
  private final MembersInjector<BaseRVActivity<QBookList>> supertypeInjector;
  private final Provider<QBookListDetailsPersenter> mQBookListDetailsPersenterProvider;

  public QRecommendActivity_MembersInjector(MembersInjector<BaseRVActivity<QBookList>> supertypeInjector,
      Provider<QBookListDetailsPersenter> mQBookListDetailsPersenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mQBookListDetailsPersenterProvider = mQBookListDetailsPersenterProvider;
  }

  @Override
  public void injectMembers(QRecommendActivity instance) {
    // Fails at once on a null activity, before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider decides whether this is a new or shared presenter.
    instance.mQBookListDetailsPersenter = mQBookListDetailsPersenterProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor, in the same order.
   */
  public static MembersInjector<QRecommendActivity> create(MembersInjector<BaseRVActivity<QBookList>> supertypeInjector, Provider<QBookListDetailsPersenter> mQBookListDetailsPersenterProvider) {
    return new QRecommendActivity_MembersInjector(supertypeInjector, mQBookListDetailsPersenterProvider);
  }
}
