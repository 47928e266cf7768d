// Stand-in for Google Play services under Robolectric (the Play services app is missing there): the Tasks success listener.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
