/*
 * Wires the category classification fragment and the search activity to their presenters. The
 * builder takes the app-wide AppComponent, and initialize then builds a chain of providers and
 * injectors once. The chain starts with a BookApi provider that reads from AppComponent and feeds
 * the presenter factories. Member injectors then set those presenters on the targets. Each inject
 * method runs the matching injector on the given object and returns that same object.
 */
package com.belrivio.bookworm.ui.category.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.base.BaseRVFragment_MembersInjector;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QSearchActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QSearchActivity_MembersInjector;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookSearchPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookSearchPersenter_Factory;
import com.belrivio.bookworm.ui.category.fragment.ClassificationFragment;
import com.belrivio.bookworm.ui.category.presenter.QBookCategorySearchListPersenter;
import com.belrivio.bookworm.ui.category.presenter.QBookCategorySearchListPersenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerQBookCategorySearchListCompoent implements QBookCategorySearchListCompoent {
  /**
   * Source of BookApi for both presenter factories.
   */
  private Provider<BookApi> getReaderApiProvider;

  private Provider<QBookCategorySearchListPersenter> qBookCategorySearchListPersenterProvider;

  private MembersInjector<BaseRVFragment<QBookCategorySearchListPersenter, com.belrivio.bookworm.bean.QBookList>>
      baseRVFragmentMembersInjector;

  private MembersInjector<ClassificationFragment> classificationFragmentMembersInjector;

  private Provider<QBookSearchPersenter> qBookSearchPersenterProvider;

  private MembersInjector<QSearchActivity> qSearchActivityMembersInjector;

  private DaggerQBookCategorySearchListCompoent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getReaderApiProvider =
        new Factory<BookApi>() {
          // AppComponent is read from the builder once, when initialize runs.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BookApi get() {
            BookApi returnValue = appComponent.getReaderApi();

            // getReaderApi is called on every get. A null result is rejected because the component
            // method is not marked nullable.
            if (returnValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnValue;
          }
        };

    // The presenter gets a no-op members injector, so only its constructor receives the BookApi.
    this.qBookCategorySearchListPersenterProvider =
        QBookCategorySearchListPersenter_Factory.create(
            MembersInjectors.<QBookCategorySearchListPersenter>noOp(), getReaderApiProvider);

    // The injector for BaseRVFragment's superclass is a no-op. This injector fills the fragment's
    // members from the category search presenter provider.
    this.baseRVFragmentMembersInjector =
        BaseRVFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            qBookCategorySearchListPersenterProvider);

    // ClassificationFragment is injected by delegation to the BaseRVFragment injector built above.
    this.classificationFragmentMembersInjector =
        MembersInjectors.<ClassificationFragment>delegatingTo(baseRVFragmentMembersInjector);

    this.qBookSearchPersenterProvider =
        QBookSearchPersenter_Factory.create(
            MembersInjectors.<QBookSearchPersenter>noOp(), getReaderApiProvider);

    // The search activity receives two presenters from separate providers: the book search one and
    // the category search list one.
    this.qSearchActivityMembersInjector =
        QSearchActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            qBookSearchPersenterProvider,
            qBookCategorySearchListPersenterProvider);
  }

  @Override
  public ClassificationFragment inject(ClassificationFragment fragment) {
    classificationFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public QSearchActivity inject(QSearchActivity activity) {
    qSearchActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * build fails with IllegalStateException unless appComponent was set first. appComponent(null)
     * fails earlier, with NullPointerException.
     */
    public QBookCategorySearchListCompoent build() {
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBookCategorySearchListCompoent(this);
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
