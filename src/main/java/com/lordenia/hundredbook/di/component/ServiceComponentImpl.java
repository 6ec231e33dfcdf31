/*
 * Implements ServiceComponent. Builder gathers the ServiceModule and AppComponent, build verifies
 * both, and the constructor runs initialize, which links AppComponent's repository and Context to
 * the sync presenter's injector and then to SyncService's injector. Only the Service provider is
 * cached with DoubleCheck, while the repository and Context are fetched from AppComponent on each
 * get. injectSyncService applies the finished injector to one service instance.
 */
package com.lordenia.hundredbook.di.component;

import android.app.Service;
import android.content.Context;

import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.di.module.ServiceModule;
import com.lordenia.hundredbook.di.module.ServiceProvideServiceFactory;
import com.lordenia.hundredbook.mvp.factory.SyncInteractorFactory;
import com.lordenia.hundredbook.mvp.factory.SyncPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.SyncPresenterProvider;
import com.lordenia.hundredbook.utils.SyncService;
import com.lordenia.hundredbook.utils.SyncServiceMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceComponentImpl implements ServiceComponent {
    private Provider<Service> serviceProvider;

    private Provider<DataRepository> dataSourceProvider;

    private Provider<Context> contextProvider;

    private MembersInjector<SyncPresenterFactory> syncPresenterMembersInjector;

    private Provider<SyncPresenterFactory> syncPresenterProvider;

    private MembersInjector<SyncService> syncServiceMembers;

    /**
     * Only reachable through Builder.build; the assert runs only when assertions are enabled.
     */
    private ServiceComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Order matters here. syncPresenterMembersInjector needs dataSourceProvider and
     * contextProvider, and each later step needs the one above it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck returns the first Service the module gives on every later get.
        this.serviceProvider =
                dagger.internal.DoubleCheck.provider(
                        ServiceProvideServiceFactory.create(builder.serviceModule));

        // Calls AppComponent.getDwDataSource on every get; a null result becomes a
        // NullPointerException carrying the message instead of a null field in the presenter.
        this.dataSourceProvider =
                new Factory<DataRepository>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public DataRepository get() {
                        return Preconditions.checkNotNull(
                                appComponent.getDwDataSource(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Looks up the application Context from AppComponent on each get, with the same null
        // check.
        this.contextProvider =
                new Factory<Context>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Context get() {
                        return Preconditions.checkNotNull(
                                appComponent.getContext(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Passes the providers themselves, not their current values, to SyncInteractorFactory.
        this.syncPresenterMembersInjector =
                SyncInteractorFactory.create(
                        dataSourceProvider, contextProvider);

        this.syncPresenterProvider = SyncPresenterProvider.create(syncPresenterMembersInjector);

        this.syncServiceMembers = SyncServiceMembersInjector.create(syncPresenterProvider);
    }

    /**
     * Sets SyncService's injected fields; it must run before the service uses its presenter.
     */
    @Override
    public void injectSyncService(SyncService syncService) {
        syncServiceMembers.injectMembers(syncService);
    }

    public static final class Builder {
        private ServiceModule serviceModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder applicationDependency(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder serviceDependency(ServiceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        /**
         * Throws IllegalStateException if a dependency is missing, checking ServiceModule first,
         * so with both unset the message names ServiceModule.
         */
        public ServiceComponent build() {
            if (serviceModule == null) {
                throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ServiceComponentImpl(this);
        }
    }
}
