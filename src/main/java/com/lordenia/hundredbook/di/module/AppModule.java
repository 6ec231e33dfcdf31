/*
 * Declares the application-scoped Dagger bindings, all marked @Singleton so the component builds
 * each at most once. One ApiService feeds three DataRepository instances that differ only in an
 * integer argument and are told apart by their @Named qualifiers, and also feeds two OkHttpClient
 * bindings, one plain and one named "logging". DwTypeInteractor is exposed under the
 * DwInteractorApi interface.
 */
package com.lordenia.hundredbook.di.module;

import android.content.Context;

import com.lordenia.hundredbook.data.api.ApiService;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.DwInteractorApi;
import com.lordenia.hundredbook.mvp.interactor.impl.DwTypeInteractor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Application-wide bindings: the application context, the three named repositories over the one
 * ApiService, and the HTTP clients.
 */
@Module
public class AppModule {
    /**
     * Held as given and returned by provideContext; the constructor does no null check.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    @Named("dwtype")
    DataRepository provideDataRepository(ApiService apiService) {
        // The second argument is the only difference between the three repositories: 0 here, 1 for
        // "zstype", 2 for "chtype". An injection point without a matching @Named qualifier cannot
        // tell these bindings apart.
        return new DataRepository(apiService, 0);
    }

    @Provides
    @Singleton
    @Named("zstype")
    DataRepository provideZsRepository(ApiService apiService) {
        return new DataRepository(apiService, 1);
    }

    @Provides
    @Singleton
    @Named("chtype")
    DataRepository provideChRepository(ApiService apiService) {
        return new DataRepository(apiService, 2);
    }

    @Provides
    @Singleton
    DwInteractorApi provideInteractor(DwTypeInteractor interactor) {
        // Narrows DwTypeInteractor to DwInteractorApi so consumers depend on the interface.
        return interactor;
    }

    @Provides
    @Singleton
    OkHttpClient provideHttpClient(ApiService apiService) {
        // The unqualified client is whatever ApiService already holds, not a new instance.
        return apiService.getHttpClient();
    }

    @Provides
    @Singleton
    @Named("logging")
    OkHttpClient provideLoggingClient(ApiService apiService) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // newBuilder derives a new client from the ApiService client and adds a BODY-level
        // interceptor, which logs request and response headers and bodies; the base client is left
        // without this interceptor.
        return apiService.getHttpClient().newBuilder().addInterceptor(logging).build();
    }
}
