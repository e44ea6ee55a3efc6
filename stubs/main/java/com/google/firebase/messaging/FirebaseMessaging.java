// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging; served only as AndroidX builds and needs its backend): with no backend, subscribing and unsubscribing succeed at once.
package com.google.firebase.messaging;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<Void> subscribeToTopic(@NonNull String topic) {
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> unsubscribeFromTopic(@NonNull String topic) {
        return Tasks.forResult(null);
    }
}
