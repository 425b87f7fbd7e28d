/*
 * Checks the tourist and driver home screens. The tiles each start a list screen, the left icon
 * toggles a sliding menu whose entries start further screens, share opens a chooser, and logout
 * returns to the splash. Started activities are read one per tap from Robolectric's record of
 * started intents through started(), so each tap is checked before the next. The menu entries
 * shown depend on how the user signed in: email tourist, Facebook tourist or driver.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.slidingmenu.PrivacyPolicyScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: the home screens, their sliding menus, share and logout. */
@RunWith(RobolectricTestRunner.class)
public class TouristHomeScreenTest {

    /**
     * Pops the next recorded started intent and returns its class name, or its action when it has
     * no component, as with a chooser. An activity must have been started since the last call.
     */
    static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /**
     * Searches the texts AppDriver gathers from the whole window; the menu assertions below rely
     * on the user's name being absent while the menu is closed.
     */
    private static boolean shows(Activity activity, String text) {
        return AppDriver.texts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void touristOpensTilesAndMenuSharesAndLogsOutKeepingToken() {
        Activity home = AppDriver.login("tourist@example.com", "tourist123");
        assertTrue(home instanceof TouristHomeScreen);
        AppDriver.tap(home, R.id.imageViewRoadTrip);
        assertEquals(DriverListScreen.class.getName(), started());
        AppDriver.tap(home, R.id.imageViewHotel);
        assertEquals(HotelListScreen.class.getName(), started());
        AppDriver.tap(home, R.id.imageViewCapture);
        assertEquals(PhotographerListScreen.class.getName(), started());

        // The user's name appears only with the menu open, so it marks the menu's state; each tap
        // on the left icon toggles it.
        assertFalse(shows(home, "Sara Ahmed"));
        AppDriver.tap(home, R.id.imageViewLeft);
        assertTrue(shows(home, "Sara Ahmed"));
        AppDriver.tap(home, R.id.imageViewLeft);
        assertFalse(shows(home, "Sara Ahmed"));
        AppDriver.tap(home, R.id.imageViewLeft);
        // With the menu open, back closes the menu and leaves the activity running.
        home.onBackPressed();
        assertFalse(shows(home, "Sara Ahmed"));
        assertFalse(home.isFinishing());

        AppDriver.tap(home, R.id.imageViewLeft);
        AppDriver.tap(home, R.id.relativeLayoutShare);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and its text must begin with
        // the invite string.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.invite_desc_text)));

        // A push token is stored before logout, to check that logout keeps it while it clears the
        // session.
        AppSharedPreferences.setSharedString(home, "token", "push-token-1");
        AppDriver.tap(home, R.id.relativeLayoutLogout);
        assertTrue(AppDriver.dialogText().contains(home.getString(R.string.logout_sure_text)));
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Finishing happens some time after the button press, so this polls for it.
        AppDriver.waitFor("the logout", home::isFinishing);
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK starts the splash in a fresh task, which removes the
        // home screen and everything below it from the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
        assertEquals("push-token-1", AppSharedPreferences.getSharedString(home, "token"));
        assertFalse(AppSharedPreferences.getSharedBooleanDefaultFalse(home, "isUserLoggedIn"));
        assertNull(AppSharedPreferences.getSharedString(home, "user"));
    }

    @Test
    public void menuEntriesFollowUserType() {
        Activity home = AppDriver.login("tourist@example.com", "tourist123");
        AppDriver.tap(home, R.id.imageViewLeft);
        int[] entries = {R.id.textViewEdit, R.id.relativeLayoutNotifications, R.id.relativeLayoutHistory,
                R.id.relativeLayoutChangePassword, R.id.relativeLayoutPrivacyPolicy};
        Class<?>[] screens = {EditProfileScreen.class, NotificationsScreen.class, TouristHistoryScreen.class,
                ChangePasswordScreen.class, PrivacyPolicyScreen.class};
        // entries and screens are parallel arrays: tapping entries[i] must start screens[i], and
        // each tap is read back before the next.
        for (int i = 0; i < entries.length; i++) {
            AppDriver.tap(home, entries[i]);
            assertEquals(screens[i].getName(), started());
        }

        // For a Facebook tourist the menu hides Change Password but keeps My Bookings.
        Activity facebookHome = AppDriver.facebookLogin();
        assertTrue(facebookHome instanceof TouristHomeScreen);
        AppDriver.tap(facebookHome, R.id.imageViewLeft);
        assertTrue(shows(facebookHome, "Facebook User"));
        assertFalse(shows(facebookHome, "Change Password"));
        assertTrue(shows(facebookHome, "My Bookings"));

        // Logging in as a driver gives DriverHomeScreen, whose menu drops My Bookings and adds a
        // set-preferences entry.
        Activity driverHome = AppDriver.login("driver@example.com", "driver123");
        assertTrue(driverHome instanceof DriverHomeScreen);
        AppDriver.tap(driverHome, R.id.imageViewLeft);
        assertTrue(shows(driverHome, "Imran Baig"));
        assertFalse(shows(driverHome, "My Bookings"));
        AppDriver.tap(driverHome, R.id.relativeLayoutChangePassword);
        assertEquals(ChangePasswordScreen.class.getName(), started());
        AppDriver.tap(driverHome, R.id.relativeLayoutNotifications);
        assertEquals(NotificationsScreen.class.getName(), started());
        AppDriver.tap(driverHome, R.id.linearLayoutSetPreferences);
        assertEquals(DriverPreferencesScreen.class.getName(), started());
    }
}
