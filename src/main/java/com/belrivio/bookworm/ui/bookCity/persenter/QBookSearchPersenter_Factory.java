/*
 * Builds QBookSearchPersenter instances for Dagger. Each get call constructs a presenter with a
 * BookApi taken from the provider and then runs the members injector on it. create is a static
 * shortcut to the constructor.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookSearchPersenter_Factory implements Factory<QBookSearchPersenter> {
  private final MembersInjector<QBookSearchPersenter> membersInjector;

  private final Provider<BookApi> bookApiProvider;

  public QBookSearchPersenter_Factory(
      MembersInjector<QBookSearchPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public QBookSearchPersenter get() {
    // A fresh BookApi is requested from the provider on every get, and member injection happens
    // only after construction.
    QBookSearchPersenter instance = new QBookSearchPersenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QBookSearchPersenter> create(
      MembersInjector<QBookSearchPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new QBookSearchPersenter_Factory(membersInjector, bookApiProvider);
  }
}
