// Stand-in for the Android network observable of rx-java-extensions (no registry here serves it): connectivity changes as an Rx stream.
package com.appunite.rx.observables;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class NetworkObservableProvider {

    @Nonnull
    private final Context context;

    public NetworkObservableProvider(@Nonnull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Emits the current status on subscription, then the status on every connectivity change
     * broadcast until unsubscribed.
     */
    @Nonnull
    public Observable<NetworkStatus> networkObservable() {
        return Observable.create(new Observable.OnSubscribe<NetworkStatus>() {
            @Override
            public void call(final Subscriber<? super NetworkStatus> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        subscriber.onNext(currentStatus());
                    }
                };
                subscriber.onNext(currentStatus());
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        context.unregisterReceiver(receiver);
                    }
                }));
            }
        });
    }

    @Nonnull
    private NetworkStatus currentStatus() {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return new NetworkStatus(networkInfo != null && networkInfo.isConnected());
    }

    public static class NetworkStatus {
        private final boolean network;

        private NetworkStatus(boolean network) {
            this.network = network;
        }

        public boolean isNetwork() {
            return network;
        }
    }
}
