/*
 * Turns ServiceModule.provideService into a Factory. ServiceComponentImpl wraps it in DoubleCheck,
 * and each uncached get throws NullPointerException with the message if the module holds a null
 * service.
 */
package com.lordenia.hundredbook.di.module;

import android.app.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProvideServiceFactory implements Factory<Service> {
    private final ServiceModule module;

    public ServiceProvideServiceFactory(ServiceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Service get() {
        return Preconditions.checkNotNull(
                module.provideService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Service> create(ServiceModule module) {
        return new ServiceProvideServiceFactory(module);
    }
}
