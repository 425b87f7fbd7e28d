// Stand-in for Google Play services' PendingResult (the common API needs the Google Play services
// app): a result that the service sets later on the main thread, delivered to the callback once
// both exist and the client is connected.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final GoogleApiClient client;
    private R result;
    private ResultCallback<? super R> callback;

    public PendingResult(GoogleApiClient client) {
        this.client = client;
    }

    /** Called by the service on the main thread. */
    public void setResult(R result) {
        this.result = result;
        deliver();
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        this.callback = callback;
        deliver();
    }

    void deliver() {
        if (result == null || callback == null) {
            return;
        }
        if (!client.isConnected()) {
            client.whenConnected(this);
            return;
        }
        ResultCallback<? super R> target = callback;
        callback = null;
        target.onResult(result);
    }
}
