/*
 * Implements AppComponent by building a chain of providers once, in initialize, from the AppModule
 * given to the builder. Context feeds ApiService, and ApiService feeds the default, Zs and Ch
 * repository providers and the two HTTP client providers. The default repository feeds
 * DwTypeInteractor, which feeds the interactor provider, ApplicationPresenter and finally the
 * injector for APPApplication. Callers get an instance only through
 * builder().appModule(...).build(), and the component methods then read from the stored providers.
 */
package com.lordenia.hundredbook.di.component;

import android.content.Context;

import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.app.APPApplicationMembersInjector;
import com.lordenia.hundredbook.data.api.ApiService;
import com.lordenia.hundredbook.data.api.ApiServiceFactory;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.di.module.AppModule;
import com.lordenia.hundredbook.di.module.ChRepositoryModule;
import com.lordenia.hundredbook.di.module.ContextModule;
import com.lordenia.hundredbook.di.module.DataRepositoryModule;
import com.lordenia.hundredbook.di.module.HttpClientModule;
import com.lordenia.hundredbook.di.module.InteractorModule;
import com.lordenia.hundredbook.di.module.LoggingClientModule;
import com.lordenia.hundredbook.di.module.ZsRepositoryModule;
import com.lordenia.hundredbook.mvp.interactor.DwInteractorApi;
import com.lordenia.hundredbook.mvp.interactor.impl.DwTypeInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.DwTypeInteractorFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.DwTypeInteractorMembersInjector;
import com.lordenia.hundredbook.mvp.presenter.impl.ApplicationPresenter;
import com.lordenia.hundredbook.mvp.presenter.impl.ApplicationPresenterFactory;
import com.lordenia.hundredbook.mvp.presenter.impl.ApplicationPresenterProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Each field is assigned once in initialize, which the constructor calls, so the fields are
     * set before any component method can run.
     */
    private Provider<Context> provideContextProvider;
    private Provider<ApiService> provideApiServiceProvider;
    private Provider<DataRepository> provideDataRepositoryProvider;
    private MembersInjector<DwTypeInteractor> dwTypeInteractorMembersInjector;
    private Provider<DwTypeInteractor> dwTypeInteractorProvider;
    private Provider<DwInteractorApi> provideInteractorProvider;
    private MembersInjector<ApplicationPresenter> applicationPresenterMembersInjector;
    private Provider<ApplicationPresenter> applicationPresenterProvider;
    private MembersInjector<APPApplication> aPPApplicationMembersInjector;
    private Provider<OkHttpClient> provideHttpClientProvider;
    private Provider<OkHttpClient> provideLoggingClientProvider;
    private Provider<DataRepository> provideZsRepositoryProvider;
    private Provider<DataRepository> provideChRepositoryProvider;

    private DaggerAppComponent(DaggerAppComponent.Builder builder) {
        // The assert runs only when assertions are enabled; build() has already checked that
        // appModule is set.
        assert builder != null;

        this.initialize(builder);
    }

    public static DaggerAppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Order matters: each provider is built from providers assigned above it. For example, moving
     * the ApiService line above the Context line would pass null into ApiServiceFactory.create.
     */
    private void initialize(DaggerAppComponent.Builder builder) {
        // DoubleCheck creates the wrapped object on the first get and returns that same object on
        // later gets, which gives these bindings their one-per-component behaviour.
        this.provideContextProvider = DoubleCheck.provider(ContextModule.provideContext(builder.appModule));
        this.provideApiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(this.provideContextProvider));
        this.provideDataRepositoryProvider = DoubleCheck.provider(DataRepositoryModule.provideDataRepository(builder.appModule, this.provideApiServiceProvider));
        // The interactor's injector receives the same DoubleCheck-wrapped default repository that
        // getDwDataSource returns.
        this.dwTypeInteractorMembersInjector = DwTypeInteractorMembersInjector.create(this.provideDataRepositoryProvider);
        this.dwTypeInteractorProvider = DwTypeInteractorFactory.create(this.dwTypeInteractorMembersInjector);
        this.provideInteractorProvider = DoubleCheck.provider(InteractorModule.provideInteractor(builder.appModule, this.dwTypeInteractorProvider));
        this.applicationPresenterMembersInjector = ApplicationPresenterFactory.create(this.provideInteractorProvider);
        this.applicationPresenterProvider = ApplicationPresenterProvider.create(this.applicationPresenterMembersInjector);
        // APPApplication's injector rests on the presenter provider, which in turn rests on the
        // interactor, repository, ApiService and Context providers.
        this.aPPApplicationMembersInjector = APPApplicationMembersInjector.create(this.applicationPresenterProvider);
        this.provideHttpClientProvider = DoubleCheck.provider(HttpClientModule.provideHttpClient(builder.appModule, this.provideApiServiceProvider));
        this.provideLoggingClientProvider = DoubleCheck.provider(LoggingClientModule.provideLoggingClient(builder.appModule, this.provideApiServiceProvider));
        // Zs and Ch repositories use the one ApiService provider shared with the default
        // repository. Each has its own DoubleCheck provider, so each named getter caches its
        // result separately.
        this.provideZsRepositoryProvider = DoubleCheck.provider(ZsRepositoryModule.provideZsRepository(builder.appModule, this.provideApiServiceProvider));
        this.provideChRepositoryProvider = DoubleCheck.provider(ChRepositoryModule.provideChRepository(builder.appModule, this.provideApiServiceProvider));
    }

    @Override
    public Context getContext() {
        return this.provideContextProvider.get();
    }

    @Override
    public void inject(APPApplication application) {
        this.aPPApplicationMembersInjector.injectMembers(application);
    }

    @Override
    public DataRepository getDwDataSource() {
        return this.provideDataRepositoryProvider.get();
    }

    @Override
    public DataRepository getZsDataSource() {
        return this.provideZsRepositoryProvider.get();
    }

    @Override
    public DataRepository getChDataSource() {
        return this.provideChRepositoryProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public DaggerAppComponent.Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * appModule(...) already rejects null through Preconditions.checkNotNull, so this check
         * fails only when appModule was never called.
         */
        public AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent(this);
            }
        }
    }
}
