/*
 * Declares the application-wide Dagger component: singleton bindings from AppModule, field
 * injection into the application, and provision methods for the Context and three DataRepository
 * instances told apart by @Named qualifier.
 */
package com.lordenia.hundredbook.di.component;

import android.content.Context;

import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.di.module.AppModule;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * 全局的依赖管理
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    void inject(APPApplication application);

    @Named("dwtype")
    DataRepository getDwDataSource();

    @Named("zstype")
    DataRepository getZsDataSource();

    @Named("chtype")
    DataRepository getChDataSource();

    Context getContext();

}
