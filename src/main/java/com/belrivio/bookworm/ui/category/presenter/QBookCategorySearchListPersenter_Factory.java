/*
 * Builds QBookCategorySearchListPersenter instances for Dagger. get constructs the presenter with
 * a BookApi drawn from its provider and then runs the members injector on the new object. create
 * is the static entry point that wires the injector and the provider together.
 */
package com.belrivio.bookworm.ui.category.presenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookCategorySearchListPersenter_Factory implements Factory<QBookCategorySearchListPersenter> {
  private final MembersInjector<QBookCategorySearchListPersenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public QBookCategorySearchListPersenter_Factory(MembersInjector<QBookCategorySearchListPersenter> membersInjector, Provider<BookApi> bookApiProvider) {  
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public QBookCategorySearchListPersenter get() {  
    // Each get draws the BookApi afresh from the provider, so whether presenters share one client
    // depends on that provider's scope.
    QBookCategorySearchListPersenter persenter = new QBookCategorySearchListPersenter(bookApiProvider.get());
    membersInjector.injectMembers(persenter);
    return persenter;
  }

  public static Factory<QBookCategorySearchListPersenter> create(MembersInjector<QBookCategorySearchListPersenter> membersInjector, Provider<BookApi> bookApiProvider) {  
    return new QBookCategorySearchListPersenter_Factory(membersInjector, bookApiProvider);
  }
}
