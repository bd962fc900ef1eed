/*
 * Builds QBookShelfPersenter instances for dependency injection. Each get() pulls a BookApi from
 * its provider and passes it to the constructor. It then runs the members injector on the new
 * object before returning it. Nothing is cached, so every call yields a new presenter.
 */
package com.belrivio.bookworm.ui.bookShelf.presenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class QBookShelfPersenter_Factory implements Factory<QBookShelfPersenter> {
  private final MembersInjector<QBookShelfPersenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public QBookShelfPersenter_Factory(
      MembersInjector<QBookShelfPersenter> membersInjector,
       Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public QBookShelfPersenter get() {
    // The constructor runs first because member injection needs an existing object.
    QBookShelfPersenter instance = new QBookShelfPersenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QBookShelfPersenter> create(
      MembersInjector<QBookShelfPersenter> membersInjector,
       Provider<BookApi> bookApiProvider) {
    return new QBookShelfPersenter_Factory(membersInjector, bookApiProvider);
  }
}
