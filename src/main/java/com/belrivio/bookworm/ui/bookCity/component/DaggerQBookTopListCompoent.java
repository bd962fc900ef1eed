/*
 * Wires a QBookTopListFragment through the injector of its BaseRVFragment base, typed with
 * QBookTopPersenter and QBookList. initialize runs once from the constructor and builds, in order,
 * a BookApi provider that reads the parent AppComponent, a QBookTopPersenter provider that uses
 * it, an injector for the base fragment type, and a delegating injector for the concrete fragment.
 * The Builder must be given a non-null AppComponent before build().
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.base.BaseRVFragment_MembersInjector;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.fragment.QBookTopListFragment;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookTopPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookTopPersenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQBookTopListCompoent implements QBookTopListCompoent {
  private Provider<BookApi> getReaderApiProvider;

  private Provider<QBookTopPersenter> qBookTopPersenterProvider;

  /**
   * This is typed on BaseRVFragment<QBookTopPersenter, QBookList>, and QBookTopListFragment
   * reaches it only through the delegating injector below.
   */
  private MembersInjector<BaseRVFragment<QBookTopPersenter, QBookList>>
      baseRVFragmentMembersInjector;

  private MembersInjector<QBookTopListFragment> qBookTopListFragmentMembersInjector;

  private DaggerQBookTopListCompoent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getReaderApiProvider =
        new Factory<BookApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BookApi get() {
            BookApi readerApi = appComponent.getReaderApi();
            // A null BookApi stops presenter creation here with a NullPointerException.
            if (readerApi == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return readerApi;
          }
        };
    this.qBookTopPersenterProvider =
        QBookTopPersenter_Factory.create(
            MembersInjectors.<QBookTopPersenter>noOp(), getReaderApiProvider);
    // The raw MembersInjector cast fits the created injector to this field's generic type; the
    // unchecked conversion it causes is what the annotation on initialize suppresses.
    this.baseRVFragmentMembersInjector =
        (MembersInjector)
            BaseRVFragment_MembersInjector.create(
                MembersInjectors.noOp(), qBookTopPersenterProvider);
    // This forwards to the base injector, so the fragment receives whatever
    // BaseRVFragment_MembersInjector sets; it must run after the line above or it would be given
    // null.
    this.qBookTopListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector);
  }

  @Override
  public QBookTopListFragment inject(QBookTopListFragment fragment) {
    qBookTopListFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public QBookTopListCompoent build() {
      // This refuses to build without an AppComponent, so initialize never captures null.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBookTopListCompoent(this);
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
