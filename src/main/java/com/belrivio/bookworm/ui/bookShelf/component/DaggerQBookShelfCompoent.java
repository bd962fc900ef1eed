/*
 * Wires a book-shelf fragment's dependencies from a parent AppComponent. The builder requires the
 * parent, and the constructor builds a chain of providers once; each `inject` call then fills the
 * fragment through that chain. The BookApi provider asks the parent each time it is called and
 * rejects null. Both presenter factories share that provider. The base-fragment injector supplies
 * the shelf presenter, and the fragment injector adds the chapter presenter on top.
 */
package com.belrivio.bookworm.ui.bookShelf.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.base.BaseRVFragment_MembersInjector;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter_Factory;
import com.belrivio.bookworm.ui.bookShelf.fragment.QBookShelfFragment;
import com.belrivio.bookworm.ui.bookShelf.fragment.QBookShelfFragment_MembersInjector;
import com.belrivio.bookworm.ui.bookShelf.presenter.QBookShelfPersenter;
import com.belrivio.bookworm.ui.bookShelf.presenter.QBookShelfPersenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQBookShelfCompoent implements QBookShelfCompoent {

  private Provider<BookApi> getReaderApiProvider;

  private Provider<QBookShelfPersenter> qBookShelfPersenterProvider;

  private MembersInjector<BaseRVFragment<QBookShelfPersenter, QBookList>>
      baseRVFragmentMembersInjector;

  private Provider<QBookChaptertPersenter> qBookChaptertPersenterProvider;

  private MembersInjector<QBookShelfFragment> qBookShelfFragmentMembersInjector;

  private DaggerQBookShelfCompoent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getReaderApiProvider =
        new Factory<BookApi>() {
          // Captures the parent when the component is built, so a later call to the builder's
          // setter cannot change which parent this component reads.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BookApi get() {
            BookApi readerApi = appComponent.getReaderApi();
            // A null from the parent fails here with a clear message instead of being handed to a
            // presenter factory.
            if (readerApi == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return readerApi;
          }
        };

    this.qBookShelfPersenterProvider =
        QBookShelfPersenter_Factory.create(MembersInjectors.noOp(), getReaderApiProvider);

    // Order matters: each `create` receives the current field values, so the providers must
    // already be assigned. Moving these steps earlier would pass null.
    this.baseRVFragmentMembersInjector =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), qBookShelfPersenterProvider);

    this.qBookChaptertPersenterProvider =
        QBookChaptertPersenter_Factory.create(MembersInjectors.noOp(), getReaderApiProvider);

    // Combines the base-fragment injector with the chapter presenter provider, so one
    // `injectMembers` call fills the fields of both levels.
    this.qBookShelfFragmentMembersInjector =
        QBookShelfFragment_MembersInjector.create(baseRVFragmentMembersInjector, qBookChaptertPersenterProvider);
  }

  @Override
  public QBookShelfFragment inject(QBookShelfFragment fragment) {
    // Returns the same instance it was given, so callers can inject and use the fragment in one
    // expression.
    qBookShelfFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public QBookShelfCompoent build() {
      // Catches the case where `appComponent(...)` was never called, since the setter below
      // already rejects null.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBookShelfCompoent(this);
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
