/*
 * Implements AppComponent by wiring providers from AppModule and BookApiModule. The Builder checks
 * and holds the modules, build creates the component, and initialize wraps each provides method in
 * a Provider. The OkHttp client and the BookApi are wrapped in ScopedProvider, so each is created
 * on its first request and reused after that. The Context is fetched anew on every call.
 */
package com.belrivio.bookworm.component;

import android.content.Context;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.module.AppModule;
import com.belrivio.bookworm.module.BookApiModule;

import dagger.internal.Factory;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds AppComponent from its two modules. The OkHttp client and the BookApi are made once and
 * shared, as the component's singleton scope asks.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<BookApi> provideBookApiProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // A plain Factory with no scope: every getContext call asks appModule.provideContext again,
    // and a null result throws.
    this.provideContextProvider =
        new Factory<Context>() {
          @Override
          public Context get() {
            Context provided = builder.appModule.provideContext();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            return provided;
          }
        };

    // Nothing is built here: ScopedProvider calls the factory on the first get and returns that
    // same client afterwards.
    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            new Factory<OkHttpClient>() {
              @Override
              public OkHttpClient get() {
                // Reads the module through the builder that initialize captured, so the component
                // keeps a reference to the builder.
                return builder.bookApiModule.provideOkHttpClient();
              }
            });

    // The BookApi is built on the one shared client.
    this.provideBookApiProvider =
        ScopedProvider.create(
            new Factory<BookApi>() {
              @Override
              public BookApi get() {
                return builder.bookApiModule.provideBookApi(provideOkHttpClientProvider.get());
              }
            });
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public BookApi getReaderApi() {
    return provideBookApiProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private BookApiModule bookApiModule;

    private Builder() {}

    /**
     * appModule has no default, since it needs the context; bookApiModule is made if not given.
     */
    public AppComponent build() {
      if (appModule == null) {
        // Without AppModule there is no context to provide, so build fails here instead of on the
        // first getContext.
        throw new IllegalStateException("appModule must be set");
      }
      if (bookApiModule == null) {
        this.bookApiModule = new BookApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected at once, so a missing module is reported at the setter and not later
      // inside a provider.
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder bookApiModule(BookApiModule bookApiModule) {
      if (bookApiModule == null) {
        throw new NullPointerException("bookApiModule");
      }
      this.bookApiModule = bookApiModule;
      return this;
    }
  }
}
