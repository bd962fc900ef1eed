/*
 * Builds QBookTopPersenter instances for Dagger. Each get call takes a BookApi from the provider,
 * constructs the presenter, and then runs the members injector on it. create is a static shortcut
 * to the constructor.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookTopPersenter_Factory implements Factory<QBookTopPersenter> {
  private final MembersInjector<QBookTopPersenter> membersInjector;

  private final Provider<BookApi> bookApiProvider;

  public QBookTopPersenter_Factory(
      MembersInjector<QBookTopPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public QBookTopPersenter get() {
    // Construction comes first so that member injection works on a fully built presenter.
    QBookTopPersenter instance = new QBookTopPersenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QBookTopPersenter> create(
      MembersInjector<QBookTopPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new QBookTopPersenter_Factory(membersInjector, bookApiProvider);
  }
}
