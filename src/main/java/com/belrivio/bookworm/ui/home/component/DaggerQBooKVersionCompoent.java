/*
 * Wires MainActivity's dependencies from an AppComponent. The Builder requires the AppComponent,
 * and the constructor runs initialize once. initialize builds one BookApi provider that reads from
 * that AppComponent, hands it to the factories for both presenters, and combines the two presenter
 * providers into the activity's members injector. inject fills the activity's fields through that
 * injector and returns the same instance it was given.
 */
package com.belrivio.bookworm.ui.home.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.activity.MainActivity;
import com.belrivio.bookworm.ui.activity.MainActivity_MembersInjector;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookInitPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookInitPersenter_Factory;
import com.belrivio.bookworm.ui.home.presenter.QBookVersionPersenter;
import com.belrivio.bookworm.ui.home.presenter.QBookVersionPersenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQBooKVersionCompoent implements QBooKVersionCompoent {
    private Provider<QBookInitPersenter> qBookInitPersenterProvider;
    private Provider<BookApi> getReaderApiProvider;
    private Provider<QBookVersionPersenter> qBookVersionPersenterProvider;
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private DaggerQBooKVersionCompoent(Builder builder) {
        initialize(builder);
    }


    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {

        // This provider keeps the AppComponent captured at build time and asks it again on every
        // get instead of holding a result. A null BookApi becomes a NullPointerException here, so
        // it never reaches a presenter.
        this.getReaderApiProvider = new Factory<BookApi>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public BookApi get() {
                BookApi readerApi = appComponent.getReaderApi();
                if (readerApi == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return readerApi;
            }
        };

        // Both presenter factories share the same BookApi provider. Their no-op members injectors
        // mean no field injection runs on a presenter after it is constructed.
        this.qBookInitPersenterProvider = QBookInitPersenter_Factory.create(MembersInjectors.<QBookInitPersenter>noOp(), getReaderApiProvider);
        this.qBookVersionPersenterProvider = QBookVersionPersenter_Factory.create(MembersInjectors.<QBookVersionPersenter>noOp(), getReaderApiProvider);
        // The two presenter providers must already be assigned before this line, since the
        // activity injector takes them as arguments. The raw MembersInjector cast lets the no-op
        // injector stand in for the activity's supertype injector.
        this.mainActivityMembersInjector = MainActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), qBookInitPersenterProvider, qBookVersionPersenterProvider);
    }

    @Override
    public MainActivity inject(MainActivity mainActivity) {
        mainActivityMembersInjector.injectMembers(mainActivity);
        return mainActivity;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * build refuses to run without appComponent, because initialize reads builder.appComponent
         * into the BookApi provider.
         */
        public QBooKVersionCompoent build() {
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerQBooKVersionCompoent(this);
        }

        /**
         * Null is rejected when the value is set, so the check in build only catches the case
         * where this setter was never called.
         */
        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
