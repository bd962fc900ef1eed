/*
 * Wires injection for QReadActivity and QBookShelfFragment. initialize builds, in order, the
 * BookApi provider, then the chapter-content, chapter-list and shelf presenter providers on top of
 * it, and finally the members injectors. QReadActivity gets the content and chapter-list
 * presenters. QBookShelfFragment is injected in two layers: the BaseRVFragment injector supplies
 * the shelf presenter for the inherited members, and the fragment's own injector adds the
 * chapter-list presenter. The Builder requires an AppComponent, and build throws if none was
 * given.
 */
package com.belrivio.bookworm.ui.bookCity.component;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.base.BaseRVFragment_MembersInjector;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.ui.bookCity.activity.QReadActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QReadActivity_MembersInjector;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChapterCntentPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChapterCntentPersenter_Factory;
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

public final class DaggerQBookChapterContentCompoent implements QBookChapterContentCompoent {
  private Provider<QBookChapterCntentPersenter> qBookChapterCntentPersenterProvider;

  /**
   * Each get asks the AppComponent again for its BookApi.
   */
  private Provider<BookApi> getReaderApiProvider;

  private Provider<QBookChaptertPersenter> qBookChaptertPersenterProvider;

  private MembersInjector<QReadActivity> qReadActivityMembersInjector;

  /**
   * Injects the BaseRVFragment members for the pairing of the shelf presenter with QBookList
   * items.
   */
  private MembersInjector<BaseRVFragment<QBookShelfPersenter, QBookList>>
      baseRVFragmentMembersInjector;

  private Provider<QBookShelfPersenter> qBookShelfPersenterProvider;

  private MembersInjector<QBookShelfFragment> qBookShelfFragmentMembersInjector;

  private DaggerQBookChapterContentCompoent(Builder builder) {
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
              // Fails at injection time if the AppComponent returns null for this non-nullable
              // binding.
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.qBookChapterCntentPersenterProvider =
        QBookChapterCntentPersenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(), getReaderApiProvider);

    // Both injectors below reuse this chapter-list provider, so QReadActivity and
    // QBookShelfFragment draw from the same factory.
    this.qBookChaptertPersenterProvider =
        QBookChaptertPersenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(), getReaderApiProvider);

    this.qReadActivityMembersInjector =
        QReadActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            qBookChapterCntentPersenterProvider,
            qBookChaptertPersenterProvider);

    // The shelf presenter gets the same BookApi provider as the other presenters.
    this.qBookShelfPersenterProvider =
        QBookShelfPersenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(), getReaderApiProvider);

    // This is built before the fragment injector because that injector takes it as its supertype
    // step.
    this.baseRVFragmentMembersInjector =
        BaseRVFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            qBookShelfPersenterProvider);

    this.qBookShelfFragmentMembersInjector =
        QBookShelfFragment_MembersInjector.create(
            baseRVFragmentMembersInjector,
            qBookChaptertPersenterProvider);
  }

  @Override
  public QReadActivity inject(QReadActivity qReadActivity) {
    qReadActivityMembersInjector.injectMembers(qReadActivity);
    return qReadActivity;
  }

  /**
   * Returns the same fragment so that callers can chain.
   */
  @Override
  public QBookShelfFragment inject(QBookShelfFragment qBookShelfFragment) {
    qBookShelfFragmentMembersInjector.injectMembers(qBookShelfFragment);
    return qBookShelfFragment;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public QBookChapterContentCompoent build() {
      // A missing AppComponent is caught at build time with an IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerQBookChapterContentCompoent(this);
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
