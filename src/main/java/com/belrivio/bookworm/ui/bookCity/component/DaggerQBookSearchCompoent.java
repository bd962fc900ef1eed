/*
 * Wires a QSearchActivity with two presenters, QBookSearchPersenter and
 * QBookCategorySearchListPersenter, both built from one BookApi provider that reads the parent
 * AppComponent. The Builder must hold a non-null AppComponent before build(). The constructor
 * calls initialize once, which creates the BookApi provider, then the two presenter providers,
 * then the activity's members injector that takes both. inject passes the activity to that
 * injector and returns the same object.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QSearchActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QSearchActivity_MembersInjector;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookSearchPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookSearchPersenter_Factory;
import com.belrivio.bookworm.ui.category.presenter.QBookCategorySearchListPersenter;
import com.belrivio.bookworm.ui.category.presenter.QBookCategorySearchListPersenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQBookSearchCompoent implements QBookSearchCompoent {
  private Provider<BookApi> getReaderApiProvider;

  private Provider<QBookSearchPersenter> qBookSearchPersenterProvider;

  /**
   * This holds the second presenter for the same activity and is fed by the same BookApi provider
   * as the search presenter.
   */
  private Provider<QBookCategorySearchListPersenter> qBookCategorySearchListPersenterProvider;

  private MembersInjector<QSearchActivity> qSearchActivityMembersInjector;

  private DaggerQBookSearchCompoent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getReaderApiProvider =
        new Factory<BookApi>() {
          // The AppComponent is captured when initialize runs, so setting a different one on the
          // builder afterwards does not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BookApi get() {
            BookApi readerApi = appComponent.getReaderApi();
            // Both presenter providers share this factory, so a null from getReaderApi makes
            // either presenter's creation fail with this exception.
            if (readerApi == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return readerApi;
          }
        };
    this.qBookSearchPersenterProvider =
        QBookSearchPersenter_Factory.create(
            MembersInjectors.<QBookSearchPersenter>noOp(), getReaderApiProvider);
    this.qBookCategorySearchListPersenterProvider =
        QBookCategorySearchListPersenter_Factory.create(
            MembersInjectors.<QBookCategorySearchListPersenter>noOp(), getReaderApiProvider);
    // Both presenter providers must already be assigned, since they are read here; the search
    // provider is passed before the category one.
    this.qSearchActivityMembersInjector =
            QSearchActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            qBookSearchPersenterProvider,
            qBookCategorySearchListPersenterProvider);
  }

  @Override
  public QSearchActivity inject(QSearchActivity activity) {
    qSearchActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public QBookSearchCompoent build() {
      // An unset AppComponent fails here with IllegalStateException, while a null given to the
      // setter fails there with NullPointerException.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBookSearchCompoent(this);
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
