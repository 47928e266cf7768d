// Stand-in for Google Play services under Robolectric (the Play services app is missing there): a minimal Task.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    /**
     * As in Play services, a listener added to a task that has already succeeded is called on the main thread.
     */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
