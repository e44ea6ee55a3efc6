/*
 * Starts the process-wide application. onCreate registers Crashlytics through Fabric, builds the
 * Dagger component with an AppModule bound to this instance and injects this object's own fields,
 * then creates the general notification channel on Android O and newer. The component lives in a
 * field and is reached through static helpers that cast an Application or Context to this class,
 * so those helpers work only when the app's Application is MainApplication and only after onCreate
 * has assigned the component.
 */
package com.pelvitro.iu;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.pelvitro.iu.analytics.AnalyticsDao;
import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.dagger.AppModule;
import com.pelvitro.iu.dagger.DaggerAppComponent;
import com.pelvitro.iu.network.AppConstants;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

public class MainApplication extends MultiDexApplication {

    private AppComponent component;

    @Inject AnalyticsDao analyticsDao;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before Dagger setup, so Crashlytics is already registered if building the component
        // throws.
        Fabric.with(this, new Crashlytics());

        initializeDagger();

        logRxJavaErrors();

        initializeNotificationChannels();
    }

    private void initializeStrictMode() {
    }

    private void initializeDagger() {
        component = DaggerAppComponent.builder()
            .appModule(new AppModule(this))
            .build();
        // Fills this instance's @Inject fields, such as analyticsDao; they stay null until this
        // call.
        component.inject(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    public static MainApplication getApplication(Context context) {
        // The cast throws ClassCastException if the application context is a different Application
        // class.
        return (MainApplication) context.getApplicationContext();
    }

    public static AppComponent getAppComponent(Application application) {
        // A wrong type gives IllegalStateException here, and a call before onCreate returns a null
        // component.
        if (application instanceof MainApplication) {
            return ((MainApplication) application).component;
        }
        throw new IllegalStateException("Passes Application is not of type MainApplication!");
    }

    private void logRxJavaErrors() {
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void initializeNotificationChannels() {
        // Notification channels exist only from API 26; older versions skip this block, and
        // @TargetApi only quiets lint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                AppConstants.getNotificationChannelNameGeneral(this),
                getString(R.string.notification_channel_general),
                NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Without a notification service, no channel is registered.
            if (manager == null) {
                return;
            }
            manager.createNotificationChannel(channel);
        }
    }
}
