/*
 * Builds the object graph that fills a BookCityFragment's injected members. The Builder must be
 * given a non-null AppComponent before build. initialize then chains providers: a BookApi provider
 * reading from AppComponent, a BookStorePersenter factory using it, a BaseRVFragment members
 * injector using that presenter provider, and a BookCityFragment injector that forwards to the
 * base one. inject runs this chain on the given fragment and returns the same instance.
 */
package com.belrivio.bookworm.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.base.BaseRVFragment_MembersInjector;
import com.belrivio.bookworm.bean.NovelsRow;
import com.belrivio.bookworm.ui.bookCity.fragment.BookCityFragment;
import com.belrivio.bookworm.ui.bookCity.persenter.BookStorePersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.BookStorePersenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQBookCompoent implements QBookCompoent {
  private Provider<BookApi> getReaderApiProvider;

  private Provider<BookStorePersenter> bookStorePersenterProvider;

  private MembersInjector<BaseRVFragment<BookStorePersenter, NovelsRow>>
      baseRVFragmentMembersInjector;

  private MembersInjector<BookCityFragment> bookCityFragmentMembersInjector;

  private DaggerQBookCompoent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Fields are assigned in dependency order because each later factory takes an earlier field as
    // its argument; reordering would hand a null provider forward.
    this.getReaderApiProvider =
        new Factory<BookApi>() {
          // The AppComponent is captured once, but each get call asks it again for the BookApi, so
          // nothing is cached here.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BookApi get() {
            BookApi readerApi = appComponent.getReaderApi();
            // A null from the dependency component fails fast here instead of reaching the
            // presenter.
            if (readerApi == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return readerApi;
          }
        };

    // The presenter gets a no-op members injector, so it receives BookApi only through the
    // provider passed alongside.
    this.bookStorePersenterProvider =
        BookStorePersenter_Factory.create(MembersInjectors.noOp(), getReaderApiProvider);

    // Raw casts let the generic BaseRVFragment injector accept the presenter provider; the
    // resulting unchecked warnings are suppressed on initialize.
    this.baseRVFragmentMembersInjector =
        BaseRVFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), (Provider) bookStorePersenterProvider);

    // The fragment's injector simply forwards to the base-class injector, so all injected state
    // comes from BaseRVFragment's members.
    this.bookCityFragmentMembersInjector =
        MembersInjectors.delegatingTo(
            (MembersInjector<BaseRVFragment<BookStorePersenter, NovelsRow>>)
                baseRVFragmentMembersInjector);
  }

  @Override
  public BookCityFragment inject(BookCityFragment fragment) {
    bookCityFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public QBookCompoent build() {
      // An unconfigured builder fails here with IllegalStateException, while passing null to
      // appComponent throws NullPointerException at once.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBookCompoent(this);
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
