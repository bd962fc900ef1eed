/*
 * Injects QFeedbackActivity with a QBookFeedBackPersenter. The Builder takes the AppComponent, and
 * build checks that it was set. The constructor's initialize then wires a BookApi provider, the
 * presenter factory that uses it, and the activity's members injector, in that order, because each
 * step takes the one before it. inject fills the activity's members and returns the same instance.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookFeedBackPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookFeedBackPersenter_Factory;
import com.belrivio.bookworm.ui.home.activity.QFeedbackActivity;
import com.belrivio.bookworm.ui.home.activity.QFeedbackActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQBookFeedBackCompoent implements QBookFeedBackCompoent {
  /**
   * Pulls the BookApi from the AppComponent anew on each get.
   */
  private Provider<BookApi> getReaderApiProvider;

  private Provider<QBookFeedBackPersenter> qBookFeedBackPersenterProvider;

  private MembersInjector<QFeedbackActivity> qFeedbackActivityMembersInjector;

  private DaggerQBookFeedBackCompoent(Builder builder) {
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
            // Rejects a null BookApi at once instead of handing it to the presenter.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.qBookFeedBackPersenterProvider =
        QBookFeedBackPersenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(), getReaderApiProvider);

    this.qFeedbackActivityMembersInjector =
        QFeedbackActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            qBookFeedBackPersenterProvider);
  }

  @Override
  public QFeedbackActivity inject(QFeedbackActivity qFeedbackActivity) {
    qFeedbackActivityMembersInjector.injectMembers(qFeedbackActivity);
    return qFeedbackActivity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public QBookFeedBackCompoent build() {
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBookFeedBackCompoent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once, so a later build fails only when this setter was never called.
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
