/*
 * Builds QBookListPersenter instances for Dagger. Each get call takes a BookApi from its provider,
 * passes it to the constructor, and then runs the members injector on the new object. create is a
 * static shortcut to the constructor.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookListPersenter_Factory implements Factory<QBookListPersenter> {
  private final MembersInjector<QBookListPersenter> membersInjector;

  private final Provider<BookApi> bookApiProvider;

  public QBookListPersenter_Factory(
      MembersInjector<QBookListPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public QBookListPersenter get() {
    // Constructor injection comes first and member injection second, so any injected members are
    // set after bookApi.
    QBookListPersenter instance = new QBookListPersenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QBookListPersenter> create(
      MembersInjector<QBookListPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new QBookListPersenter_Factory(membersInjector, bookApiProvider);
  }
}
