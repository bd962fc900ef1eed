/*
 * Produces QBookInitPersenter instances for Dagger by constructing each one with the BookApi from
 * bookApiProvider and then running membersInjector on it.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookInitPersenter_Factory implements Factory<QBookInitPersenter> {
    private final MembersInjector<QBookInitPersenter> membersInjector;
    private final Provider<BookApi> bookApiProvider;

    public QBookInitPersenter_Factory(MembersInjector<QBookInitPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public QBookInitPersenter get() {
        // Each get() call makes a new presenter; none is cached.
        QBookInitPersenter instance = new QBookInitPersenter(bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<QBookInitPersenter> create(MembersInjector<QBookInitPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        // Builds the factory from its two providers without creating a presenter.
        return new QBookInitPersenter_Factory(membersInjector, bookApiProvider);
    }
}
