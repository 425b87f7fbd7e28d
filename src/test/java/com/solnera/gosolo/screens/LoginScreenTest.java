package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: log in with e-mail and password; J4: log in with the Facebook account on the device; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void touristLogsInAndHomeReplacesTheBackStack() {
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.type(login, R.id.editTextEmail, " tourist@example.com ");
        AppDriver.type(login, R.id.editTextPassword, "tourist123");
        AppDriver.tap(login, R.id.textViewLogin);
        Activity home = next();
        assertTrue(home instanceof TouristHomeScreen);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getIntent().getFlags());
        assertTrue(login.isFinishing());
        assertEquals(1L, (long) ((User) AppSharedPreferences.getSharedObject(login, "user", User.class)).getId());
        assertTrue(AppSharedPreferences.getSharedBooleanDefaultFalse(login, "isUserLoggedIn"));
    }

    @Test
    public void facebookLoginCancelsWithoutAccountAndLogsInANewTouristWithOne() {
        AccessToken.setCurrentAccessToken(null);
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.tap(login, R.id.textViewFacebookLogin);
        assertNull(AppDriver.dialog());
        assertNull(AppDriver.follow());

        String facebookId = "fb" + System.nanoTime();
        AccessToken.setCurrentAccessToken(new AccessToken("token-" + facebookId, facebookId));
        AppDriver.tap(login, R.id.textViewFacebookLogin);
        assertTrue(next() instanceof TouristHomeScreen);
        User user = (User) AppSharedPreferences.getSharedObject(login, "user", User.class);
        assertEquals("Facebook", user.getFirstName());
        assertEquals(1, (int) user.getUser_Type());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void badFieldsShowTheirErrorsAndFocusEmailFirst() {
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.tap(login, R.id.textViewLogin);
        assertEquals(login.getString(R.string.email_field_empty_error), error(login, R.id.editTextEmail));
        assertEquals(login.getString(R.string.password_field_empty_error), error(login, R.id.editTextPassword));
        assertTrue(login.findViewById(R.id.editTextEmail).isFocused());

        AppDriver.type(login, R.id.editTextEmail, "tourist@example");
        AppDriver.type(login, R.id.editTextPassword, " abc12 ");
        AppDriver.tap(login, R.id.textViewLogin);
        assertEquals(login.getString(R.string.invalid_email_error), error(login, R.id.editTextEmail));
        assertEquals(login.getString(R.string.password_short_error), error(login, R.id.editTextPassword));

        AppDriver.type(login, R.id.editTextEmail, "tourist@example.com");
        AppDriver.tap(login, R.id.textViewLogin);
        assertNull(error(login, R.id.editTextEmail));
        assertTrue(login.findViewById(R.id.editTextPassword).isFocused());
        assertNull(AppDriver.dialog());
    }

    @Test
    public void wrongPasswordShowsServersMessageAndUnverifiedEmailLeadsToVerification() throws Exception {
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.type(login, R.id.editTextEmail, "tourist@example.com");
        AppDriver.type(login, R.id.editTextPassword, "wrong-password");
        AppDriver.tap(login, R.id.textViewLogin);
        assertEquals("Invalid email or password | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(AppDriver.follow());

        String email = "j3-" + System.nanoTime() + "@example.com";
        post("REGISTER", "Email=" + email + "&Password=secret1");
        AppDriver.type(login, R.id.editTextEmail, email);
        AppDriver.type(login, R.id.editTextPassword, "secret1");
        AppDriver.tap(login, R.id.textViewLogin);
        assertEquals("User email is not verified. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppDriver.follow() instanceof EmailVerificationScreen);
        assertFalse(AppSharedPreferences.getSharedBooleanDefaultFalse(login, "isUserLoggedIn"));
    }

    /** The screen the app opens once the server has answered. */
    private static Activity next() {
        AppDriver.waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppDriver.follow();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Sends a form to the stand-in server as another device would. */
    private static void post(String service, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppDriver.SERVER + "api/" + service).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        connection.getInputStream().close();
    }
}
