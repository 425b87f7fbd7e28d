/*
 * Checks the verification screen's own field errors and its handling of a code the server no
 * longer accepts; the screen is opened with an empty intent, so no e-mail is passed to it.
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

/** The code checks of the verification screen (J2, J3); the job itself runs in SignupScreenTest. */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationScreenTest {

    @Test
    public void emptyAndShortCodesShowErrorsAndUsedCodeShowsServersMessage() {
        Activity verification = AppDriver.open(EmailVerificationScreen.class, new Intent());
        AppDriver.tap(verification, R.id.textViewSubmit);
        assertEquals(verification.getString(R.string.pin_field_empty_error), AppDriver.error(verification, R.id.pinEntryEditText));
        AppDriver.type(verification, R.id.pinEntryEditText, "123");
        AppDriver.tap(verification, R.id.textViewSubmit);
        assertEquals(verification.getString(R.string.pin_short_error), AppDriver.error(verification, R.id.pinEntryEditText));
        // Both field errors are shown without any dialog.
        assertNull(AppDriver.dialog());

        // nanoTime makes the address new on each run, so REGISTER creates a fresh account.
        String email = "code-" + System.nanoTime() + "@example.com";
        AppDriver.call("REGISTER", "Email", email, "Password", "secret1");
        String code = AppDriver.STUB_SERVER.mailTo(email);
        // The mailed code is used once directly, so when typed into the screen it passes the field
        // checks but the server refuses it.
        AppDriver.call("EMAIL_VERIFICATION", "VerificationCode", code);
        AppDriver.type(verification, R.id.pinEntryEditText, code);
        AppDriver.tap(verification, R.id.textViewSubmit);
        assertNull(AppDriver.error(verification, R.id.pinEntryEditText));
        assertEquals("Invalid verification code. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // After OK no screen starts and the verification screen stays open.
        assertNull(AppDriver.follow());
        assertFalse(verification.isFinishing());
    }
}
