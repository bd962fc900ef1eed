/*
 * Injects QBooChaptertActivity and QReadActivity with presenters built on the shared BookApi. The
 * Builder must receive an AppComponent before build. The constructor then runs initialize, which
 * wires providers in dependency order: the BookApi provider first, then the presenter factories
 * that take it, then the members injectors that take the presenters. Both activities share one
 * chapter-list presenter provider, and QReadActivity also receives the chapter-content presenter.
 * inject fills an activity's members and returns the same object.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QBooChaptertActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBooChaptertActivity_MembersInjector;
import com.belrivio.bookworm.ui.bookCity.activity.QReadActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QReadActivity_MembersInjector;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChapterCntentPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChapterCntentPersenter_Factory;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQBooChaptertCompoent implements QBooChaptertCompoent {
  /**
   * Asks the AppComponent for its BookApi on every get instead of keeping one instance.
   */
  private Provider<BookApi> getReaderApiProvider;

  private Provider<QBookChaptertPersenter> qBookChaptertPersenterProvider;

  private MembersInjector<QBooChaptertActivity> qBooChaptertActivityMembersInjector;

  private Provider<QBookChapterCntentPersenter> qBookChapterCntentPersenterProvider;

  private MembersInjector<QReadActivity> qReadActivityMembersInjector;

  private DaggerQBooChaptertCompoent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getReaderApiProvider =
        new Factory<BookApi>() {
          // The AppComponent is captured here, so the provider keeps working after the Builder is
          // discarded.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BookApi get() {
            BookApi provided = appComponent.getReaderApi();
            // A null BookApi fails here, when a presenter is built, instead of surfacing later
            // inside the presenter.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.qBookChaptertPersenterProvider =
        QBookChaptertPersenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(), getReaderApiProvider);

    this.qBooChaptertActivityMembersInjector =
        QBooChaptertActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            qBookChaptertPersenterProvider);

    this.qBookChapterCntentPersenterProvider =
        QBookChapterCntentPersenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(), getReaderApiProvider);

    // Order matters here: both presenter providers must already exist, because this injector keeps
    // references to them.
    this.qReadActivityMembersInjector =
        QReadActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            qBookChapterCntentPersenterProvider,
            qBookChaptertPersenterProvider);
  }

  @Override
  public QBooChaptertActivity inject(QBooChaptertActivity qBooChaptertActivity) {
    qBooChaptertActivityMembersInjector.injectMembers(qBooChaptertActivity);
    return qBooChaptertActivity;
  }

  @Override
  public QReadActivity inject(QReadActivity qReadActivity) {
    qReadActivityMembersInjector.injectMembers(qReadActivity);
    return qReadActivity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public QBooChaptertCompoent build() {
      // build refuses to run without an AppComponent, while appComponent(null) is already rejected
      // with a NullPointerException.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBooChaptertCompoent(this);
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
