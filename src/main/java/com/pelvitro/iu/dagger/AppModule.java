/*
 * Supplies the application-wide bindings: the application Context, one OkHttpClient with an
 * on-disk cache, and Retrofit services built on that client for four base URLs. It also supplies
 * the RxJava schedulers, Gson, user preferences, Picasso and a few Android services. Most are
 * @Singleton, so the component makes each once; the unscoped ones run again for every injection.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.accessibility.AccessibilityManager;

import com.appunite.rx.dagger.NetworkScheduler;
import com.appunite.rx.dagger.UiScheduler;
import com.appunite.rx.observables.NetworkObservableProvider;
import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.helpers.RxPermissions;
import com.pelvitro.iu.network.AppConstants;
import com.pelvitro.iu.network.GsonFactory;
import com.pelvitro.iu.service.AlertsService;
import com.pelvitro.iu.service.BoundariesService;
import com.pelvitro.iu.service.BusSystemsService;
import com.pelvitro.iu.service.EventTrackingService;
import com.pelvitro.iu.storage.UserPreferences;
import com.google.gson.Gson;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Module
public class AppModule {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the HTTP cache may use on disk.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private final MainApplication application;

    public AppModule(MainApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @ForApplication
    Context applicationContext() {
        return application;
    }

    /**
     * Null when the cache folder can't be had; OkHttp then runs without a cache.
     */
    @Provides
    @Singleton
    @Nullable
    Cache provideCacheOrNull(@ForApplication Context context) {
        final File cacheDir = context.getCacheDir();
        // The cache lives in an http folder inside the app's cache directory.
        return cacheDir == null ? null : new Cache(new File(cacheDir, "http"), CACHE_SIZE);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(@Nullable Cache cache) {
        // Being a singleton, this one client, with its cache and connection pool, serves every
        // Retrofit service and Picasso.
        return new OkHttpClient.Builder()
                .cache(cache)
                .build();
    }

    /**
     * Builds one Retrofit service; Retrofit asks converter factories in the order added, so
     * GsonFactory is asked first and GsonConverterFactory handles what it declines.
     * RxJavaCallAdapterFactory.create() makes calls run on the subscribing thread, so callers
     * choose a scheduler with subscribeOn. Retrofit rejects a base URL whose path doesn't end in a
     * slash.
     */
    private static <T> T service(OkHttpClient client, Gson gson, String url, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new GsonFactory(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(service);
    }

    @Provides
    @Singleton
    AlertsService provideAlertsService(OkHttpClient client) {
        // provideGson() is called directly here, outside Dagger, so each service gets its own new
        // Gson rather than the singleton one.
        return service(client, provideGson(), AppConstants.ALERT_URL, AlertsService.class);
    }

    @Provides
    @Singleton
    @UiScheduler
    Scheduler provideUiScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    UserPreferences userPreferences(@ForApplication Context context, Gson gson) {
        return new UserPreferences(context, gson);
    }

    @Provides
    @Singleton
    @NetworkScheduler
    Scheduler provideNetworkScheduler() {
        // RxJava's io scheduler, a growing thread pool meant for blocking work such as HTTP calls.
        return Schedulers.io();
    }

    /**
     * Unscoped: each injection, such as each BoundariesDao built, gets a new
     * NetworkObservableProvider on the application context.
     */
    @Provides
    NetworkObservableProvider provideNetworkProvider(@ForApplication Context context) {
        return new NetworkObservableProvider(context);
    }

    @Provides
    @Singleton
    BusSystemsService provideDefaultApiService(OkHttpClient client) {
        return service(client, provideGson(), AppConstants.API_URL, BusSystemsService.class);
    }

    @Provides
    @Singleton
    EventTrackingService provideEventTrackingService(OkHttpClient client) {
        return service(client, provideGson(), AppConstants.ANALYTICS_URL, EventTrackingService.class);
    }

    @Provides
    @Singleton
    BoundariesService provideBoundariesService(OkHttpClient client) {
        return service(client, provideGson(), AppConstants.TAP_RIDE_API_URL, BoundariesService.class);
    }

    @Provides
    @Named("defaultSystemColor")
    int defaultSystemColor(@ForApplication Context context) {
        // Unscoped, so the colour is resolved from resources on each request; ContextCompat picks
        // the right lookup for the device's API level.
        return ContextCompat.getColor(context, R.color.primary_color);
    }

    @Provides
    @Singleton
    @ComputationScheduler
    Scheduler provideComputationScheduler() {
        // A fixed pool sized to the device's cores, for CPU-bound work.
        return Schedulers.computation();
    }

    @Provides
    @Singleton
    Picasso providePicasso(@ForApplication Context context, OkHttpClient client) {
        // Picasso fetches images through the shared client, so they use the same HTTP cache.
        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(client))
                .build();
    }

    @Provides
    Resources provideResources(@ForApplication Context context) {
        return context.getResources();
    }

    @Provides
    RxPermissions permissions() {
        // A new RxPermissions on each injection, built on the application.
        return new RxPermissions(application);
    }

    @Provides
    AccessibilityManager provideAccessibilityManager(@ForApplication Context context) {
        return (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
