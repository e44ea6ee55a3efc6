// Stand-in for Google Play services' Tasks (com.google.android.gms.tasks; served only as AndroidX builds): makes finished tasks.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class Tasks {

    private Tasks() {
    }

    /**
     * A task already completed successfully with the given result.
     */
    @NonNull
    public static <TResult> Task<TResult> forResult(final TResult result) {
        return new Task<TResult>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public TResult getResult() {
                return result;
            }

            @Nullable
            @Override
            public Exception getException() {
                return null;
            }

            @NonNull
            @Override
            public Task<TResult> addOnCompleteListener(@NonNull final OnCompleteListener<TResult> listener) {
                // Listeners run on the main thread, as Play services runs them.
                final Task<TResult> task = this;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(task);
                    }
                });
                return this;
            }
        };
    }
}
