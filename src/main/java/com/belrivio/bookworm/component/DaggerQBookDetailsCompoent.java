/*
 * Wires the injected members of a QBookDetailActivity. Once a Builder holds a non-null
 * AppComponent, initialize creates one BookApi provider and shares it between two presenter
 * factories, one for details and one for chapters, then hands both presenter providers to the
 * activity's members injector. inject applies that injector to the given activity and returns the
 * same object.
 */
package com.belrivio.bookworm.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.ui.bookCity.activity.QBookDetailActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBookDetailActivity_MembersInjector;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter_Factory;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookDetailsPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookDetailsPersenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQBookDetailsCompoent implements QBookDetailsCompoent {
  private Provider<BookApi> getReaderApiProvider;

  private Provider<QBookDetailsPersenter> qBookDetailsPersenterProvider;

  private Provider<QBookChaptertPersenter> qBookChaptertPersenterProvider;

  private MembersInjector<QBookDetailActivity> qBookDetailActivityMembersInjector;

  private DaggerQBookDetailsCompoent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This provider is built first because both presenter factories below take it as an argument.
    this.getReaderApiProvider =
        new Factory<BookApi>() {
          // Captured once; every get call asks this AppComponent again, so each presenter lookup
          // fetches the BookApi afresh.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BookApi get() {
            BookApi readerApi = appComponent.getReaderApi();
            // A null BookApi is rejected here, so neither presenter is ever built with a null api.
            if (readerApi == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return readerApi;
          }
        };

    this.qBookDetailsPersenterProvider =
        QBookDetailsPersenter_Factory.create(MembersInjectors.noOp(), getReaderApiProvider);

    // Shares the same BookApi provider as the details presenter; each factory gets a no-op members
    // injector, so the api arrives only through the provider.
    this.qBookChaptertPersenterProvider =
        QBookChaptertPersenter_Factory.create(MembersInjectors.noOp(), getReaderApiProvider);

    // Argument order matters: the details provider comes before the chapter provider, matching the
    // parameter order of the activity's injector. Raw casts bridge the generic types, and the
    // unchecked warnings are suppressed above.
    this.qBookDetailActivityMembersInjector =
        QBookDetailActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            (Provider) qBookDetailsPersenterProvider,
            (Provider) qBookChaptertPersenterProvider);
  }

  @Override
  public QBookDetailActivity inject(QBookDetailActivity activity) {
    qBookDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checked only at build time; calling appComponent with null throws NullPointerException right
     * away instead.
     */
    public QBookDetailsCompoent build() {
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBookDetailsCompoent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
