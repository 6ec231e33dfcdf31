/*
 * Declares the Dagger component that injects SyncService, combining ServiceModule bindings with
 * those AppComponent exposes, under ServiceScope.
 */
package com.lordenia.hundredbook.di.component;

import com.lordenia.hundredbook.di.module.ServiceModule;
import com.lordenia.hundredbook.di.scope.ServiceScope;
import com.lordenia.hundredbook.utils.SyncService;

import dagger.Component;

@ServiceScope
@Component(dependencies = AppComponent.class, modules = ServiceModule.class)
public interface ServiceComponent {
    void injectSyncService(SyncService syncService);

}
