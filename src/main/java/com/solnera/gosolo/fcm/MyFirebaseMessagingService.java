/*
 * Handles Firebase Cloud Messaging callbacks. A new token is saved to shared preferences along
 * with a flag asking for it to be re-sent. A data message's key/value map is turned into JSON and
 * parsed by Gson into a Notification. That Notification is then shown as a system notification,
 * but only while preferences record a logged-in user, and tapping it opens the home screen for
 * that user's sign-in type.
 */
package com.solnera.gosolo.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.Notification;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.screens.DriverHomeScreen;
import com.solnera.gosolo.screens.TouristHomeScreen;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // Kept for registerTokenService, which the next screen with a logged-in user sends.
        AppSharedPreferences.setSharedString(this, "token", token);
        // Set alongside the token so the re-send happens even when the token arrives while no
        // screen is active.
        AppSharedPreferences.setSharedBoolean(this, "refreshTokenOnSplash", true);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message with an empty data map, such as one carrying only a notification block, is
        // ignored here.
        if (remoteMessage.getData().size() > 0) {

            // The map's values are all strings, so the JSON fields are strings too. Gson reads its
            // keys through the Notification's SerializedName names, and only Title and Message are
            // used below.
            JSONObject notification = new JSONObject(remoteMessage.getData());
            Notification data = new Gson().fromJson(notification.toString(), Notification.class);
            sendNotification(data);

        }
    }

    private void sendNotification(Notification data) {


        // When no user is logged in, the message is dropped and nothing is shown.
        if (AppSharedPreferences.getSharedBooleanDefaultFalse(this, "isUserLoggedIn")) {
            User user = (User) AppSharedPreferences.getSharedObject(this, "user", User.class);

            // Open the home screen that matches the signed-in user's type
            Intent intent = null;
            // Sign-in type 0 opens the tourist screen and 1 opens the driver screen. Any other
            // value leaves the intent null, so no notification is posted.
            if (user.getSignInType() == 0) {
                intent = new Intent(this, TouristHomeScreen.class);
            } else if (user.getSignInType() == 1) {
                intent = new Intent(this, DriverHomeScreen.class);
            }

            if (intent != null) {
                // CLEAR_TOP reuses an existing instance of the target screen if it is already in
                // the task, closing the screens above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_ONE_SHOT lets the pending intent fire only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                        intent, PendingIntent.FLAG_ONE_SHOT);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // BigTextStyle shows the whole message when the notification is expanded, while
                // setContentText gives the collapsed one-line text. AutoCancel removes the
                // notification on tap.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "")
                        .setSmallIcon(R.mipmap.app_icon)
                        .setContentTitle(data.getTitle())
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(data.getMessage()))
                        .setContentText(data.getMessage())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // From Android 8.0 a notification is only shown if its channel exists. Creating a
                // channel that already exists with the same settings changes nothing, so repeating
                // this on every message is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("", "Title", NotificationManager.IMPORTANCE_DEFAULT);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(channel);
                    }

                }


                if (notificationManager != null) {
                    // The fixed id 0 makes each new message replace the one already shown instead
                    // of stacking.
                    notificationManager.notify(0, notificationBuilder.build());
                }
            }

        }

    }
}
