/*
 * Hands Dagger new QBookChaptertPersenter instances. Each get() takes a BookApi from
 * bookApiProvider, constructs the presenter with it, runs membersInjector on the result and
 * returns it.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookChaptertPersenter_Factory implements Factory<QBookChaptertPersenter> {
    private final MembersInjector<QBookChaptertPersenter> membersInjector;
    private final Provider<BookApi> bookApiProvider;

    public QBookChaptertPersenter_Factory(MembersInjector<QBookChaptertPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public QBookChaptertPersenter get() {
        // The instance must exist before injectMembers can fill its injectable members.
        QBookChaptertPersenter instance = new QBookChaptertPersenter(bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<QBookChaptertPersenter> create(MembersInjector<QBookChaptertPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        // Only stores the two providers; no presenter is built until get() runs.
        return new QBookChaptertPersenter_Factory(membersInjector, bookApiProvider);
    }
}
