/*
 * Injects MainActivity with two presenters, QBookInitPersenter and QBookVersionPersenter, both
 * built on the BookApi from the AppComponent. initialize creates the BookApi provider first, then
 * each presenter factory, then the MainActivity injector that holds both providers. Reordering
 * these steps would pass null providers. The Builder makes sure an AppComponent is supplied before
 * build.
 */
package com.belrivio.bookworm.ui.bookCity.component;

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

public final class DaggerQBookInitCompoent implements QBookInitCompoent {
  /**
   * Both presenter factories share this provider, and each get calls appComponent.getReaderApi()
   * again.
   */
  private Provider<BookApi> getReaderApiProvider;

  private Provider<QBookInitPersenter> qBookInitPersenterProvider;

  private Provider<QBookVersionPersenter> qBookVersionPersenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerQBookInitCompoent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getReaderApiProvider =
        new Factory<BookApi>() {
          // Copied out of the Builder so the provider no longer depends on the Builder afterwards.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BookApi get() {
            BookApi provided = appComponent.getReaderApi();
            // A null from getReaderApi throws here, at the moment a presenter is being created.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.qBookInitPersenterProvider =
        QBookInitPersenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(), getReaderApiProvider);

    this.qBookVersionPersenterProvider =
        QBookVersionPersenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(), getReaderApiProvider);

    // MainActivity receives both presenters through this one injector, so a single inject call
    // supplies both.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            qBookInitPersenterProvider,
            qBookVersionPersenterProvider);
  }

  @Override
  public MainActivity inject(MainActivity mainActivity) {
    // Returns the activity that was passed in, now with its presenters set.
    mainActivityMembersInjector.injectMembers(mainActivity);
    return mainActivity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public QBookInitCompoent build() {
      // Calling build without an appComponent throws an IllegalStateException instead of creating
      // a component with no source for the API.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBookInitCompoent(this);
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
