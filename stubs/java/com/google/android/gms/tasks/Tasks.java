// Stand-in for Google Play services under Robolectric (the Play services app is missing there): finished tasks.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {

    private Tasks() {
    }

    /**
     * A task that has succeeded with the given result; its success listeners are posted on the main looper.
     */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<TResult>() {
            @Override
            public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
                return this;
            }
        };
    }

    /**
     * A task that has failed: its success listeners are never called.
     */
    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<TResult>() {
            @Override
            public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
                return this;
            }
        };
    }
}
