/*
 * Drives MyFirebaseMessagingService directly with data messages and new tokens, checking the
 * notification it posts, the screen a tap on it opens, and how a new token is stored and flagged
 * for sending. push hands one message to a fresh service, reads notification 0 and then cancels
 * all notifications so the next push starts empty. Login state comes either from a full
 * AppDriver.login or from storeUser, which writes the "user" object and the "isUserLoggedIn" flag
 * to shared preferences directly.
 */
package com.solnera.gosolo.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.screens.DriverHomeScreen;
import com.solnera.gosolo.screens.TouristHomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: the messaging host delivers a push message or a new token to the service. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Shared context for the notification manager and shared preferences, which the service under
     * test reads too.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private MyFirebaseMessagingService service() {
        // Each call builds a new service instance; create() runs its onCreate before a message or
        // token is handed in.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** Pushes a data message and returns the notification that shows, or null. */
    private Notification push(String title, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("Title", title);
        data.put("Message", message);
        data.put("Id", "7");
        service().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is the one the service posts; the shadow returns null when nothing was
        // posted.
        Notification notification = shadowOf(manager).getNotification(0);
        // Clearing here keeps one push from being read by the next push in the same test.
        manager.cancelAll();
        return notification;
    }

    private static String opens(Notification notification) {
        // The pending intent's saved intent names the activity that a tap on the notification
        // would start.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    /**
     * Only the id and sign-in type are set, which is all the service needs to choose the home
     * screen.
     */
    private void storeUser(int signInType) {
        User user = new User();
        user.setId(2L);
        user.setSignInType(signInType);
        AppSharedPreferences.setSharedObject(app, "user", user);
        AppSharedPreferences.setSharedBoolean(app, "isUserLoggedIn", true);
    }

    @Test
    public void pushToLoggedInTouristOpensHome() {
        AppDriver.login("tourist@example.com", "tourist123");

        Notification notification = push("Ride accepted", "Your ride to Hunza is accepted.");
        assertEquals("Ride accepted", shadowOf(notification).getContentTitle());
        assertEquals("Your ride to Hunza is accepted.", shadowOf(notification).getContentText());
        assertEquals(TouristHomeScreen.class.getName(), opens(notification));
    }

    @Test
    public void pushOpensHomeOfSignInTypeAndNoneWhenLoggedOut() {
        storeUser(1);
        // Sign-in type 1 opens DriverHomeScreen, type 2 posts nothing, and a logged-out user gets
        // no notification whatever the type.
        assertEquals(DriverHomeScreen.class.getName(), opens(push("New ride request", "A tourist requests a ride.")));
        storeUser(2);
        assertNull(push("Hire request", "Someone wants to hire you."));
        storeUser(0);
        AppSharedPreferences.setSharedBoolean(app, "isUserLoggedIn", false);
        assertNull(push("Ride accepted", "Your ride is accepted."));
    }

    @Test
    public void newTokenIsKeptAndSentOnNextStart() {
        assertTrue(AppDriver.login("driver@example.com", "driver123") instanceof DriverHomeScreen);
        // The home screen sends the token after login and then clears refreshTokenOnSplash; the
        // flag is read with a default of true, so an unset flag counts as unsent.
        AppDriver.waitFor("the token sent by the home screen",
                () -> !AppSharedPreferences.getSharedBooleanDefaultTrue(app, "refreshTokenOnSplash"));

        // onNewToken stores the token and sets the flag back to true, so the token is sent again
        // on the next start.
        service().onNewToken("token-2");
        assertEquals("token-2", AppSharedPreferences.getSharedString(app, "token"));
        assertTrue(AppSharedPreferences.getSharedBooleanDefaultTrue(app, "refreshTokenOnSplash"));
        // Launching the app again must send the stored token and clear the flag.
        AppDriver.launch();
        AppDriver.waitFor("the token sent on start",
                () -> !AppSharedPreferences.getSharedBooleanDefaultTrue(app, "refreshTokenOnSplash"));
    }
}
