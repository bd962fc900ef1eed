package com.belrivio.bookworm.ui.bookCity.activity;

import com.belrivio.bookworm.base.BaseRVActivity;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookListDetailsPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseRVActivity<QBookList> members first, then mQBookListPersenter from its provider.
 */
public final class QRecommendActivity_MembersInjector implements MembersInjector<QRecommendActivity> {
  private final MembersInjector<BaseRVActivity<QBookList>> supertypeInjector;
  private final Provider<QBookListDetailsPersenter> mQBookListPersenterProvider;

  public QRecommendActivity_MembersInjector(MembersInjector<BaseRVActivity<QBookList>> supertypeInjector,
      Provider<QBookListDetailsPersenter> mQBookListPersenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mQBookListPersenterProvider = mQBookListPersenterProvider;
  }

  @Override
  public void injectMembers(QRecommendActivity instance) {
    // A null target fails fast here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mQBookListPersenter = mQBookListPersenterProvider.get();
  }

  public static MembersInjector<QRecommendActivity> create(MembersInjector<BaseRVActivity<QBookList>> supertypeInjector, Provider<QBookListDetailsPersenter> mQBookListPersenterProvider) {
    return new QRecommendActivity_MembersInjector(supertypeInjector, mQBookListPersenterProvider);
  }
}
