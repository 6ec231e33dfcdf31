/*
 * Starts the app. onCreate builds the prefs config, then saves the instance, context and a Gson
 * into statics, reads the channel and source ids from the manifest meta-data, and initializes
 * TCAgent. Only then does it build the Dagger component and inject. That order matters because
 * injected objects read these statics. The static getters return null before onCreate has run.
 */
package com.lordenia.hundredbook.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lordenia.hundredbook.config.core.PrefsConfig;
import com.lordenia.hundredbook.di.component.AppComponent;
import com.lordenia.hundredbook.di.component.DaggerAppComponent;
import com.lordenia.hundredbook.di.module.AppModule;
import com.lordenia.hundredbook.mvp.presenter.impl.ApplicationPresenter;
import com.tendcloud.tenddata.TCAgent;

import javax.inject.Inject;

/**
 * The application: holds the app component and the values every request carries (channel and
 * source ids from the manifest meta-data "CHANNEL_ID" / "FROM_ID").
 */
public class APPApplication extends Application {
    /**
     * Set once in onCreate and read through the static getters.
     */
    private static APPApplication instance;
    private static Context context;
    private static Gson gson;
    private static String channelId;
    private static String fromId;

    private AppComponent appComponent;

    @Inject
    ApplicationPresenter applicationPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Config first: every StringPref/BooleanPref reads through Config.getInstance().
        new PrefsConfig(this);
        instance = this;
        context = getApplicationContext();
        gson = new Gson();
        Bundle metaData = readMetaData();
        // A missing meta-data bundle or key gives "". A purely numeric value is stored in the
        // Bundle as a number, so getString also returns "" for it.
        channelId = metaData == null ? "" : metaData.getString("CHANNEL_ID", "");
        fromId = metaData == null ? "" : metaData.getString("FROM_ID", "");
        // Initialized before injection and before any StaReportT call.
        TCAgent.init(this);
        // Injection builds the dwtype repository, which reads the values set above.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.inject(this);
    }

    private Bundle readMetaData() {
        try {
            ApplicationInfo info = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this branch is defensive and makes
            // both ids "".
            return null;
        }
    }

    public static APPApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static Gson gsonInstance() {
        return gson;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getFromId() {
        return fromId;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
