package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;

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

/** J5: a forgotten password is replaced by one the server mails, which then logs in; the e-mail checks. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordScreenTest {

    @Test
    public void mailedNewPasswordLogsIn() throws Exception {
        String email = newUser("secret1");
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.tap(login, R.id.textViewForgotPassword);
        Activity forgot = AppDriver.follow();
        AppDriver.type(forgot, R.id.editTextEmail, email);
        AppDriver.tap(forgot, R.id.textViewSubmit);
        assertEquals(forgot.getString(R.string.forgot_password_success) + " | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(forgot.isFinishing());

        AppDriver.type(login, R.id.editTextEmail, email);
        AppDriver.type(login, R.id.editTextPassword, AppDriver.STUB_SERVER.mailTo(email));
        AppDriver.tap(login, R.id.textViewLogin);
        AppDriver.waitFor("the home screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(AppDriver.follow() instanceof TouristHomeScreen);
    }

    @Test
    public void emptyAndBadEmailsShowErrorsAndUnknownEmailShowsServersMessage() {
        Activity forgot = AppDriver.open(ForgotPasswordScreen.class, new Intent());
        AppDriver.tap(forgot, R.id.textViewSubmit);
        assertEquals(forgot.getString(R.string.email_field_empty_error), error(forgot));
        AppDriver.type(forgot, R.id.editTextEmail, "nobody.example.com");
        AppDriver.tap(forgot, R.id.textViewSubmit);
        assertEquals(forgot.getString(R.string.invalid_email_error), error(forgot));
        assertNull(AppDriver.dialog());

        AppDriver.type(forgot, R.id.editTextEmail, "nobody@example.com");
        AppDriver.tap(forgot, R.id.textViewSubmit);
        assertNull(error(forgot));
        assertEquals("No account is registered with this email. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(forgot.isFinishing());
    }

    private static String error(Activity activity) {
        CharSequence error = ((TextView) activity.findViewById(R.id.editTextEmail)).getError();
        return error == null ? null : error.toString();
    }

    /** Registers and verifies a new tourist at the stand-in server, as another device would; returns the e-mail. */
    private static String newUser(String password) throws Exception {
        String email = "j5-" + System.nanoTime() + "@example.com";
        post("REGISTER", "Email=" + email + "&Password=" + password);
        post("EMAIL_VERIFICATION", "VerificationCode=" + AppDriver.STUB_SERVER.mailTo(email));
        return email;
    }

    private static void post(String service, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppDriver.SERVER + "api/" + service).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        connection.getInputStream().close();
    }
}
