/*
 * Gives Dagger QBookFeedBackPersenter instances. Each get() creates one with the BookApi from
 * bookApiProvider, lets membersInjector fill its members and returns it.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookFeedBackPersenter_Factory implements Factory<QBookFeedBackPersenter> {
    private final MembersInjector<QBookFeedBackPersenter> membersInjector;
    private final Provider<BookApi> bookApiProvider;

    public QBookFeedBackPersenter_Factory(MembersInjector<QBookFeedBackPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public QBookFeedBackPersenter get() {
        // Construction comes before injection because injectMembers works on an existing object.
        // Every call produces a new presenter.
        QBookFeedBackPersenter instance = new QBookFeedBackPersenter(bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<QBookFeedBackPersenter> create(MembersInjector<QBookFeedBackPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        // Stores the providers only; nothing is created until get() runs.
        return new QBookFeedBackPersenter_Factory(membersInjector, bookApiProvider);
    }
}
