package com.belrivio.bookworm.component;

import android.content.Context;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.module.AppModule;
import com.belrivio.bookworm.module.BookApiModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The application-wide component. Screen components depend on it for the BookApi.
 */
@Singleton
@Component(modules = {AppModule.class, BookApiModule.class})
public interface AppComponent {

    Context getContext();

    BookApi getReaderApi();
}
