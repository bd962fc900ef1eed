/*
 * Dagger factory that builds QBookVersionPersenter. Each get() takes a fresh BookApi from the
 * provider, passes it to the constructor, runs the members injector on the new object, then
 * returns it.
 */
package com.belrivio.bookworm.ui.home.presenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookVersionPersenter_Factory implements Factory<QBookVersionPersenter> {
    private final MembersInjector<QBookVersionPersenter> membersInjector;

    private final Provider<BookApi> bookApiProvider;

    public QBookVersionPersenter_Factory(
            MembersInjector<QBookVersionPersenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public QBookVersionPersenter get() {
        QBookVersionPersenter instance = new QBookVersionPersenter(bookApiProvider.get());
        // This runs only after construction because it needs the instance.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * This static helper only wraps the constructor.
     */
    public static Factory<QBookVersionPersenter> create(
            MembersInjector<QBookVersionPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new QBookVersionPersenter_Factory(membersInjector, bookApiProvider);
    }
}
