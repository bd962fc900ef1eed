/*
 * Wires a QRecommendActivity with a QBookListDetailsPersenter whose BookApi comes from the parent
 * AppComponent. The Builder must hold a non-null AppComponent before build(). The constructor then
 * runs initialize once, which chains three objects in dependency order: a BookApi provider that
 * reads the AppComponent, a presenter provider fed by that, and a members injector fed by the
 * presenter provider. inject hands the activity to that injector and returns the same instance.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QRecommendActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QRecommendActivity_MembersInjector;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookListDetailsPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookListDetailsPersenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQBookListDetailsCompoent implements QBookListDetailsCompoent {
  private Provider<BookApi> getReaderApiProvider;

  private Provider<QBookListDetailsPersenter> qBookListDetailsPersenterProvider;

  private MembersInjector<QRecommendActivity> qRecommendActivityMembersInjector;

  private DaggerQBookListDetailsCompoent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getReaderApiProvider =
        new Factory<BookApi>() {
          // The value is copied once, when initialize runs, so later calls to the builder's setter
          // do not change the AppComponent this provider reads.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BookApi get() {
            BookApi readerApi = appComponent.getReaderApi();
            // getReaderApi is asked again on every get(), and a null there fails at injection time
            // instead of reaching the presenter.
            if (readerApi == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return readerApi;
          }
        };
    this.qBookListDetailsPersenterProvider =
        QBookListDetailsPersenter_Factory.create(
            MembersInjectors.<QBookListDetailsPersenter>noOp(), getReaderApiProvider);
    // This must follow the presenter provider, because it reads that field; swapping the two
    // assignments would pass null to create.
    this.qRecommendActivityMembersInjector =
        QRecommendActivity_MembersInjector.create(
            MembersInjectors.noOp(), qBookListDetailsPersenterProvider);
  }

  @Override
  public QRecommendActivity inject(QRecommendActivity activity) {
    qRecommendActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public QBookListDetailsCompoent build() {
      // An unset AppComponent gives IllegalStateException here, while a null passed to the setter
      // fails earlier with NullPointerException.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBookListDetailsCompoent(this);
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
