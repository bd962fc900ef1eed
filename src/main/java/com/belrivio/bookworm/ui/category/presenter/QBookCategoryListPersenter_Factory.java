/*
 * Builds QBookCategoryListPersenter instances for Dagger. get takes a BookApi from its provider,
 * constructs the presenter with it, and then lets the members injector fill any injected fields
 * before returning it. create is the static entry point that pairs the two dependencies.
 */
package com.belrivio.bookworm.ui.category.presenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookCategoryListPersenter_Factory implements Factory<QBookCategoryListPersenter> {
  private final MembersInjector<QBookCategoryListPersenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public QBookCategoryListPersenter_Factory(MembersInjector<QBookCategoryListPersenter> membersInjector, Provider<BookApi> bookApiProvider) {  
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public QBookCategoryListPersenter get() {  
    // Constructor injection runs first, so bookApi is already set when member injection works on
    // the finished object.
    QBookCategoryListPersenter persenter = new QBookCategoryListPersenter(bookApiProvider.get());
    membersInjector.injectMembers(persenter);
    return persenter;
  }

  public static Factory<QBookCategoryListPersenter> create(MembersInjector<QBookCategoryListPersenter> membersInjector, Provider<BookApi> bookApiProvider) {  
    return new QBookCategoryListPersenter_Factory(membersInjector, bookApiProvider);
  }
}
