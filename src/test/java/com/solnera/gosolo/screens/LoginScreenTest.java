/*
 * Tests the login screen against the server: e-mail login of the seeded tourist, Facebook login
 * with and without a current access token, the form's own field checks and focus, and the server's
 * refusals. A successful login is read back from shared preferences, where the user object and the
 * isUserLoggedIn flag are kept.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.AccessToken;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J3: log in with e-mail and password; J4: log in with the Facebook account on the device; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void touristLogsInAndHomeReplacesTheBackStack() {
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        // Spaces around the e-mail do not stop the login.
        AppDriver.type(login, R.id.editTextEmail, " tourist@example.com ");
        AppDriver.type(login, R.id.editTextPassword, "tourist123");
        AppDriver.tap(login, R.id.textViewLogin);
        Activity home = AppDriver.followOnceStarted();
        assertTrue(home instanceof TouristHomeScreen);
        // The home is started with exactly NEW_TASK and CLEAR_TASK, and the login screen finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getIntent().getFlags());
        assertTrue(login.isFinishing());
        // The seeded tourist has id 1, the id HotelListScreenTest reads bookings for.
        assertEquals(1L, (long) ((User) AppSharedPreferences.getSharedObject(login, "user", User.class)).getId());
        assertTrue(AppSharedPreferences.getSharedBooleanDefaultFalse(login, "isUserLoggedIn"));
    }

    @Test
    public void facebookLoginCancelsWithoutAccountAndLogsInANewTouristWithOne() {
        AccessToken.setCurrentAccessToken(null);
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.tap(login, R.id.textViewFacebookLogin);
        // With no current token, the tap shows no dialog and starts no screen.
        assertNull(AppDriver.dialog());
        assertNull(AppDriver.follow());

        // nanoTime gives a new Facebook id on each run, so each run logs in an account the server
        // has not seen.
        String facebookId = "fb" + System.nanoTime();
        AccessToken.setCurrentAccessToken(new AccessToken("token-" + facebookId, facebookId));
        AppDriver.tap(login, R.id.textViewFacebookLogin);
        assertTrue(AppDriver.followOnceStarted() instanceof TouristHomeScreen);
        User user = (User) AppSharedPreferences.getSharedObject(login, "user", User.class);
        assertEquals("Facebook", user.getFirstName());
        // The new account is stored with user type 1.
        assertEquals(1, (int) user.getUser_Type());
        // The access token is cleared after the login.
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void badFieldsShowTheirErrorsAndFocusEmailFirst() {
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.tap(login, R.id.textViewLogin);
        assertEquals(login.getString(R.string.email_field_empty_error), AppDriver.error(login, R.id.editTextEmail));
        assertEquals(login.getString(R.string.password_field_empty_error), AppDriver.error(login, R.id.editTextPassword));
        // With both fields wrong, focus goes to the e-mail field first.
        assertTrue(login.findViewById(R.id.editTextEmail).isFocused());

        AppDriver.type(login, R.id.editTextEmail, "tourist@example");
        // This password is judged short, although with its spaces it is seven characters.
        AppDriver.type(login, R.id.editTextPassword, " abc12 ");
        AppDriver.tap(login, R.id.textViewLogin);
        assertEquals(login.getString(R.string.invalid_email_error), AppDriver.error(login, R.id.editTextEmail));
        assertEquals(login.getString(R.string.password_short_error), AppDriver.error(login, R.id.editTextPassword));

        AppDriver.type(login, R.id.editTextEmail, "tourist@example.com");
        AppDriver.tap(login, R.id.textViewLogin);
        assertNull(AppDriver.error(login, R.id.editTextEmail));
        // Once the e-mail is valid, its error clears and focus moves to the still-short password,
        // and no dialog appears.
        assertTrue(login.findViewById(R.id.editTextPassword).isFocused());
        assertNull(AppDriver.dialog());
    }

    @Test
    public void wrongPasswordShowsServersMessageAndUnverifiedEmailLeadsToVerification() {
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.type(login, R.id.editTextEmail, "tourist@example.com");
        AppDriver.type(login, R.id.editTextPassword, "wrong-password");
        AppDriver.tap(login, R.id.textViewLogin);
        assertEquals("Invalid email or password | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // A refused login starts no screen.
        assertNull(AppDriver.follow());

        String email = "j3-" + System.nanoTime() + "@example.com";
        // The account is registered but never verified, so the login below is refused.
        AppDriver.call("REGISTER", "Email", email, "Password", "secret1");
        AppDriver.type(login, R.id.editTextEmail, email);
        AppDriver.type(login, R.id.editTextPassword, "secret1");
        AppDriver.tap(login, R.id.textViewLogin);
        assertEquals("User email is not verified. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // OK on this dialog opens the verification screen, and the logged-in flag stays false.
        assertTrue(AppDriver.follow() instanceof EmailVerificationScreen);
        assertFalse(AppSharedPreferences.getSharedBooleanDefaultFalse(login, "isUserLoggedIn"));
    }
}
