// Stand-in for Google Play services' OnSuccessListener (the tasks library comes with Play
// services, not served for the support library era).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
