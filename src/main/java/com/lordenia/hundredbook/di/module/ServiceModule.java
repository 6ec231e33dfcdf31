/*
 * Dagger module that keeps the Service passed to its constructor and provides it, scoped to
 * ServiceScope, for ServiceComponent.
 */
package com.lordenia.hundredbook.di.module;

import android.app.Service;

import com.lordenia.hundredbook.di.scope.ServiceScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {
    private Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    @Provides
    @ServiceScope
    Service provideService() {
        return service;
    }
}
