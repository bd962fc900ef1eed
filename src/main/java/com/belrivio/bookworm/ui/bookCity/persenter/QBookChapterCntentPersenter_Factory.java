/*
 * Creates QBookChapterCntentPersenter instances for Dagger. Each one is built with the BookApi
 * from bookApiProvider and passed to membersInjector before it is returned.
 */
package com.belrivio.bookworm.ui.bookCity.persenter;

import com.belrivio.bookworm.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QBookChapterCntentPersenter_Factory implements Factory<QBookChapterCntentPersenter> {
    private final MembersInjector<QBookChapterCntentPersenter> membersInjector;
    private final Provider<BookApi> bookApiProvider;

    public QBookChapterCntentPersenter_Factory(MembersInjector<QBookChapterCntentPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public QBookChapterCntentPersenter get() {
        // A new presenter comes from each get() call. The provider is asked for a BookApi every
        // time, so whether presenters share one depends on that provider.
        QBookChapterCntentPersenter instance = new QBookChapterCntentPersenter(bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<QBookChapterCntentPersenter> create(MembersInjector<QBookChapterCntentPersenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new QBookChapterCntentPersenter_Factory(membersInjector, bookApiProvider);
    }
}
