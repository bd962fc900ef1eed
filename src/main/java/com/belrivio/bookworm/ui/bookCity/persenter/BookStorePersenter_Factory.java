/*
 * Supplies BookStorePersenter instances for Dagger. Each get() builds a new presenter around the
 * BookApi from bookApiProvider, then runs membersInjector on it, so every call returns a separate,
 * injected instance.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookStorePersenter_Factory implements Factory<BookStorePersenter> {
    private final MembersInjector<BookStorePersenter> membersInjector;
    private final Provider<BookApi> bookApiProvider;

    public BookStorePersenter_Factory(MembersInjector<BookStorePersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public BookStorePersenter get() {
        // Construction must come first because members injection needs an existing object to fill.
        BookStorePersenter instance = new BookStorePersenter(bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Only wraps the two arguments; nothing is built until get() is called.
     */
    public static Factory<BookStorePersenter> create(MembersInjector<BookStorePersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new BookStorePersenter_Factory(membersInjector, bookApiProvider);
    }
}
