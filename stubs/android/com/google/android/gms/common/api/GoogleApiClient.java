// Stand-in for Google Play services' GoogleApiClient (the common API needs the Google Play
// services app): keeps its callbacks; connect() always succeeds and reports onConnected on the
// main thread, then hands out the results that waited for the connection.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        /** The listener is never called: the stand-in client always connects. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        /**
         * The token is dropped: unlike Play services, which connects only the APIs added, this
         * client keeps no list of them.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(connectionCallbacks);
        }
    }

    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<PendingResult<?>> waiting = new ArrayList<>();
    private boolean connected;

    private GoogleApiClient(List<ConnectionCallbacks> connectionCallbacks) {
        this.connectionCallbacks = new ArrayList<>(connectionCallbacks);
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    return;
                }
                connected = true;
                for (ConnectionCallbacks callbacks : connectionCallbacks) {
                    callbacks.onConnected(null);
                }
                List<PendingResult<?>> ready = new ArrayList<>(waiting);
                waiting.clear();
                for (PendingResult<?> pendingResult : ready) {
                    pendingResult.deliver();
                }
            }
        });
    }

    /**
     * Package-private here, whereas Play services makes isConnected public; only PendingResult's
     * delivery checks it.
     */
    boolean isConnected() {
        return connected;
    }

    void whenConnected(PendingResult<?> pendingResult) {
        waiting.add(pendingResult);
    }
}
