/*
 * Makes QBookListDetailsPersenter instances for Dagger. get() constructs each one from the BookApi
 * supplied by bookApiProvider, then runs membersInjector on it and returns it.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookListDetailsPersenter_Factory implements Factory<QBookListDetailsPersenter> {
    private final MembersInjector<QBookListDetailsPersenter> membersInjector;
    private final Provider<BookApi> bookApiProvider;

    public QBookListDetailsPersenter_Factory(MembersInjector<QBookListDetailsPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public QBookListDetailsPersenter get() {
        // Injection has to follow construction because injectMembers needs the object. Every call
        // returns a separate presenter.
        QBookListDetailsPersenter instance = new QBookListDetailsPersenter(bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<QBookListDetailsPersenter> create(MembersInjector<QBookListDetailsPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        // Wraps the two providers; no presenter exists until get() is called.
        return new QBookListDetailsPersenter_Factory(membersInjector, bookApiProvider);
    }
}
