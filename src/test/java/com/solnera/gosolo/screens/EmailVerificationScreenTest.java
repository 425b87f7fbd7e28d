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

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The code checks of the verification screen (J2, J3); the job itself runs in SignupScreenTest. */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationScreenTest {

    @Test
    public void emptyAndShortCodesShowErrorsAndUsedCodeShowsServersMessage() throws Exception {
        Activity verification = AppDriver.open(EmailVerificationScreen.class, new Intent());
        AppDriver.tap(verification, R.id.textViewSubmit);
        assertEquals(verification.getString(R.string.pin_field_empty_error), error(verification));
        AppDriver.type(verification, R.id.pinEntryEditText, "123");
        AppDriver.tap(verification, R.id.textViewSubmit);
        assertEquals(verification.getString(R.string.pin_short_error), error(verification));
        assertNull(AppDriver.dialog());

        String email = "code-" + System.nanoTime() + "@example.com";
        post("REGISTER", "Email=" + email + "&Password=secret1");
        String code = AppDriver.STUB_SERVER.mailTo(email);
        post("EMAIL_VERIFICATION", "VerificationCode=" + code);
        AppDriver.type(verification, R.id.pinEntryEditText, code);
        AppDriver.tap(verification, R.id.textViewSubmit);
        assertNull(error(verification));
        assertEquals("Invalid verification code. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(AppDriver.follow());
        assertFalse(verification.isFinishing());
    }

    private static String error(Activity activity) {
        CharSequence error = ((TextView) activity.findViewById(R.id.pinEntryEditText)).getError();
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
