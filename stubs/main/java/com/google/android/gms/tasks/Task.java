// Stand-in for Google Play services' Task (com.google.android.gms.tasks; served only as AndroidX builds): the result of an asynchronous operation.
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class Task<TResult> {

    /**
     * Whether the task completed without an exception.
     */
    public abstract boolean isSuccessful();

    /**
     * The result of a successful task.
     */
    public abstract TResult getResult();

    /**
     * The exception of a failed task, or null.
     */
    @Nullable
    public abstract Exception getException();

    /**
     * The listener is called once the task completes (at once if it already has).
     */
    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener);
}
