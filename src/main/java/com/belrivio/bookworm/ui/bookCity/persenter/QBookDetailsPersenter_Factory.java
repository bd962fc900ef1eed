/*
 * Supplies QBookDetailsPersenter objects for Dagger. get() builds a fresh presenter around a
 * BookApi from bookApiProvider and runs membersInjector on it before returning it.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookDetailsPersenter_Factory implements Factory<QBookDetailsPersenter> {
    private final MembersInjector<QBookDetailsPersenter> membersInjector;
    private final Provider<BookApi> bookApiProvider;

    public QBookDetailsPersenter_Factory(MembersInjector<QBookDetailsPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public QBookDetailsPersenter get() {
        // Each call asks the provider again, so two presenters share a BookApi only if the
        // provider returns the same one.
        QBookDetailsPersenter instance = new QBookDetailsPersenter(bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<QBookDetailsPersenter> create(MembersInjector<QBookDetailsPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new QBookDetailsPersenter_Factory(membersInjector, bookApiProvider);
    }
}
