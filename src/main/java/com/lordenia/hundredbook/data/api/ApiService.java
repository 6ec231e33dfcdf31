package com.lordenia.hundredbook.data.api;

import android.content.Context;

import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.data.source.RemoteSource;

import java.io.File;

import javax.inject.Inject;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the three remote sources the repositories read from. Each source is its own Retrofit on
 * the server URL setting; all share one OkHttpClient whose cache lives in the context's cache dir,
 * so the Cache-Control headers of RemoteSource take effect.
 */
public class ApiService {
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private final OkHttpClient httpClient;
    private final RemoteSource defaultSource;
    private final RemoteSource firstExtraSource;
    private final RemoteSource secondExtraSource;

    @Inject
    public ApiService(Context context) {
        httpClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE))
                .build();
        String baseUrl = AppConfig.SERVER_URL.getValue();
        defaultSource = createSource(baseUrl);
        firstExtraSource = createSource(baseUrl);
        secondExtraSource = createSource(baseUrl);
    }

    private RemoteSource createSource(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(APPApplication.gsonInstance()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RemoteSource.class);
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public RemoteSource getDefaultSource() {
        return defaultSource;
    }

    public RemoteSource getFirstExtraSource() {
        return firstExtraSource;
    }

    public RemoteSource getSecondExtraSource() {
        return secondExtraSource;
    }
}
