package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: change the password from the home screen's menu; the three fields' checks. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordScreenTest {

    @Test
    public void passwordChangedFromTheMenuLogsIn() throws Exception {
        String email = "j8-" + System.nanoTime() + "@example.com";
        post("REGISTER", "Email=" + email + "&Password=secret1");
        post("EMAIL_VERIFICATION", "VerificationCode=" + AppDriver.STUB_SERVER.mailTo(email));
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.type(login, R.id.editTextEmail, email);
        AppDriver.type(login, R.id.editTextPassword, "secret1");
        AppDriver.tap(login, R.id.textViewLogin);
        AppDriver.waitFor("the home screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity home = AppDriver.follow();
        AppDriver.tap(home, R.id.imageViewLeft);
        AppDriver.tap(home, R.id.relativeLayoutChangePassword);
        Activity change = AppDriver.follow();
        fill(change, "secret1", "secret2", "secret2");
        AppDriver.tap(change, R.id.textViewChangePassword);
        assertEquals("Your password has been changed. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(change.isFinishing());
        assertTrue(post("LOGIN", "Email=" + email + "&Password=secret2").contains("\"Message\":\"Success\""));
    }

    @Test
    public void emptyShortAndMismatchedPasswordsShowTheirErrors() {
        Activity change = AppDriver.open(ChangePasswordScreen.class, new Intent());
        AppDriver.tap(change, R.id.textViewChangePassword);
        assertErrors(change, R.string.old_password_field_empty_error, R.string.new_password_field_empty_error, R.string.new_confirm_password_filed_empty_error);
        assertTrue(change.findViewById(R.id.editTextOldPassword).isFocused());

        fill(change, "secret", " abc12 ", "abc12");
        AppDriver.tap(change, R.id.textViewChangePassword);
        assertErrors(change, 0, R.string.password_short_error, R.string.password_short_error);
        assertTrue(change.findViewById(R.id.editTextNewPassword).isFocused());

        fill(change, "secret", "secret2", "secret3");
        AppDriver.tap(change, R.id.textViewChangePassword);
        assertErrors(change, 0, 0, R.string.password_not_matched);
        assertTrue(change.findViewById(R.id.editTextConfirmNewPassword).isFocused());

        fill(change, "abc", "", "secret3");
        AppDriver.tap(change, R.id.textViewChangePassword);
        assertErrors(change, R.string.password_short_error, R.string.new_password_field_empty_error, 0);
        assertTrue(change.findViewById(R.id.editTextOldPassword).isFocused());
        assertNull(AppDriver.dialog());
    }

    @Test
    public void wrongOldPasswordShowsServersMessage() {
        AppSharedPreferences.setSharedObject(RuntimeEnvironment.getApplication(), "user", new Gson().fromJson("{\"Id\":1}", User.class));
        Activity change = AppDriver.open(ChangePasswordScreen.class, new Intent());
        fill(change, "not-the-password", "secret2", "secret2");
        AppDriver.tap(change, R.id.textViewChangePassword);
        assertEquals("Old password is incorrect. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(change.isFinishing());
    }

    private static void fill(Activity change, String oldPassword, String newPassword, String confirmation) {
        AppDriver.type(change, R.id.editTextOldPassword, oldPassword);
        AppDriver.type(change, R.id.editTextNewPassword, newPassword);
        AppDriver.type(change, R.id.editTextConfirmNewPassword, confirmation);
    }

    /** The errors of old, new and confirmation, each a string resource or 0 for none. */
    private static void assertErrors(Activity change, int... errors) {
        int[] fields = {R.id.editTextOldPassword, R.id.editTextNewPassword, R.id.editTextConfirmNewPassword};
        for (int i = 0; i < fields.length; i++) {
            CharSequence error = ((TextView) change.findViewById(fields[i])).getError();
            assertEquals(errors[i] == 0 ? null : change.getString(errors[i]), error == null ? null : error.toString());
        }
    }

    /** Sends a form to the stand-in server as another device would; returns the reply. */
    private static String post(String service, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppDriver.SERVER + "api/" + service).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(reply);
        }
        return reply.toString("UTF-8");
    }
}
