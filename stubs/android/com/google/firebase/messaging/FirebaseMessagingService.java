// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (it needs the Google Play
// services app): a plain Android Service whose subclass overrides the message and token calls;
// whoever plays the messaging host starts the service and calls them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
