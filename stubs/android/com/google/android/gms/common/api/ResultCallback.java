// Stand-in for Google Play services' ResultCallback (the common API needs the Google Play services
// app): receives the result of a PendingResult on the main thread.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
