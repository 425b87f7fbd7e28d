/*
 * Covers the forgot-password screen: a new user's request succeeds and the mailed password then
 * logs in, while an empty or malformed e-mail is stopped with a field error before any dialog, and
 * an unknown address gets the server's message.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J5: a forgotten password is replaced by one the server mails, which then logs in; the e-mail checks. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordScreenTest {

    @Test
    public void mailedNewPasswordLogsIn() {
        String email = AppDriver.newUser().get("Email").getAsString();
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.tap(login, R.id.textViewForgotPassword);
        Activity forgot = AppDriver.follow();
        AppDriver.type(forgot, R.id.editTextEmail, email);
        AppDriver.tap(forgot, R.id.textViewSubmit);
        assertEquals(forgot.getString(R.string.forgot_password_success) + " | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // OK on the success dialog closes the screen, leaving the login screen still held in
        // login.
        assertTrue(forgot.isFinishing());

        AppDriver.type(login, R.id.editTextEmail, email);
        // The stub server's mail to this address is typed as the password, so the login succeeds
        // only if the mailed text is the new password.
        AppDriver.type(login, R.id.editTextPassword, AppDriver.STUB_SERVER.mailTo(email));
        AppDriver.tap(login, R.id.textViewLogin);
        assertTrue(AppDriver.followOnceStarted() instanceof TouristHomeScreen);
    }

    @Test
    public void emptyAndBadEmailsShowErrorsAndUnknownEmailShowsServersMessage() {
        Activity forgot = AppDriver.open(ForgotPasswordScreen.class, new Intent());
        AppDriver.tap(forgot, R.id.textViewSubmit);
        assertEquals(forgot.getString(R.string.email_field_empty_error), AppDriver.error(forgot, R.id.editTextEmail));
        AppDriver.type(forgot, R.id.editTextEmail, "nobody.example.com");
        AppDriver.tap(forgot, R.id.textViewSubmit);
        assertEquals(forgot.getString(R.string.invalid_email_error), AppDriver.error(forgot, R.id.editTextEmail));
        // Neither the empty nor the malformed e-mail brings up a dialog.
        assertNull(AppDriver.dialog());

        AppDriver.type(forgot, R.id.editTextEmail, "nobody@example.com");
        AppDriver.tap(forgot, R.id.textViewSubmit);
        // A well-formed address clears the field error, and the dialog's text is the server's.
        assertNull(AppDriver.error(forgot, R.id.editTextEmail));
        assertEquals("No account is registered with this email. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(forgot.isFinishing());
    }
}
