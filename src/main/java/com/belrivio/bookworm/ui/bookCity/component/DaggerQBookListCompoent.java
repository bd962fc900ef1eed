/*
 * Injects QBookListFragment with a QBookListPersenter. initialize creates a BookApi provider from
 * the AppComponent, a presenter factory on top of it, and a BaseRVFragment injector that fills the
 * presenter inherited by the fragment. The fragment's own injector only delegates to that base
 * injector, so injecting the fragment sets only the inherited members. The Builder must receive an
 * AppComponent before build.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.base.BaseRVFragment_MembersInjector;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.fragment.QBookListFragment;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookListPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookListPersenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQBookListCompoent implements QBookListCompoent {
  /**
   * Each get returns appComponent.getReaderApi() and throws if it is null.
   */
  private Provider<BookApi> getReaderApiProvider;

  private Provider<QBookListPersenter> qBookListPersenterProvider;

  /**
   * Typed to the pairing of QBookListPersenter with QBookList that QBookListFragment uses.
   */
  private MembersInjector<BaseRVFragment<QBookListPersenter, QBookList>>
      baseRVFragmentMembersInjector;

  private MembersInjector<QBookListFragment> qBookListFragmentMembersInjector;

  private DaggerQBookListCompoent(Builder builder) {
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
            BookApi provided = appComponent.getReaderApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.qBookListPersenterProvider =
        QBookListPersenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(), getReaderApiProvider);

    this.baseRVFragmentMembersInjector =
        BaseRVFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            qBookListPersenterProvider);

    this.qBookListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector);
  }

  @Override
  public QBookListFragment inject(QBookListFragment qBookListFragment) {
    // Returns the same fragment after injection so that callers can chain.
    qBookListFragmentMembersInjector.injectMembers(qBookListFragment);
    return qBookListFragment;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public QBookListCompoent build() {
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBookListCompoent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is refused at once; build separately catches the case where this setter was never
      // called.
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
