/*
 * Tests ChangePasswordScreen in three ways: a new user changes the password from the home menu and
 * the server then accepts the new password; the local checks on the three fields; and the server's
 * message for a wrong old password. fill retypes all three fields before each submit, so every
 * check sees only that round's values. assertErrors compares each field's error with a string
 * resource or with no error.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J8: change the password from the home screen's menu; the three fields' checks. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordScreenTest {

    @Test
    public void passwordChangedFromTheMenuLogsIn() {
        // A fresh account keeps this change away from the seeded accounts that other tests log in
        // with; the account logs in with secret1.
        String email = AppDriver.newUser().get("Email").getAsString();
        Activity home = AppDriver.login(email, "secret1");
        // imageViewLeft opens the menu that holds the change-password entry.
        AppDriver.tap(home, R.id.imageViewLeft);
        AppDriver.tap(home, R.id.relativeLayoutChangePassword);
        Activity change = AppDriver.follow();
        fill(change, "secret1", "secret2", "secret2");
        AppDriver.tap(change, R.id.textViewChangePassword);
        assertEquals("Your password has been changed. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(change.isFinishing());
        AppDriver.call("LOGIN", "Email", email, "Password", "secret2"); // fails unless the server answers Success
    }

    @Test
    public void emptyShortAndMismatchedPasswordsShowTheirErrors() {
        // Opened directly with an empty intent, because the field checks need no login.
        Activity change = AppDriver.open(ChangePasswordScreen.class, new Intent());
        AppDriver.tap(change, R.id.textViewChangePassword);
        // With all three fields empty, each shows its empty error and focus goes to the first
        // failing field, the old password.
        assertErrors(change, R.string.old_password_field_empty_error, R.string.new_password_field_empty_error, R.string.new_confirm_password_filed_empty_error);
        assertTrue(change.findViewById(R.id.editTextOldPassword).isFocused());

        // " abc12 " is seven characters but still gets the short error, so the new password is
        // trimmed to "abc12", five characters, while the six-character "secret" passes as the old
        // password.
        fill(change, "secret", " abc12 ", "abc12");
        AppDriver.tap(change, R.id.textViewChangePassword);
        assertErrors(change, 0, R.string.password_short_error, R.string.password_short_error);
        assertTrue(change.findViewById(R.id.editTextNewPassword).isFocused());

        // Both new values are long enough but differ, so only the confirmation gets an error.
        fill(change, "secret", "secret2", "secret3");
        AppDriver.tap(change, R.id.textViewChangePassword);
        assertErrors(change, 0, 0, R.string.password_not_matched);
        assertTrue(change.findViewById(R.id.editTextConfirmNewPassword).isFocused());

        // "abc" is too short and the empty new password gets its empty error; the confirmation
        // "secret3" gets no mismatch error while the new password is empty.
        fill(change, "abc", "", "secret3");
        AppDriver.tap(change, R.id.textViewChangePassword);
        assertErrors(change, R.string.password_short_error, R.string.new_password_field_empty_error, 0);
        assertTrue(change.findViewById(R.id.editTextOldPassword).isFocused());
        // No dialog means none of the failed rounds sent a request.
        assertNull(AppDriver.dialog());
    }

    @Test
    public void wrongOldPasswordShowsServersMessage() {
        // Only an Id is stored as the user; the server, not the screen, rejects the old password.
        AppSharedPreferences.setSharedObject(RuntimeEnvironment.getApplication(), "user", new Gson().fromJson("{\"Id\":1}", User.class));
        Activity change = AppDriver.open(ChangePasswordScreen.class, new Intent());
        fill(change, "not-the-password", "secret2", "secret2");
        AppDriver.tap(change, R.id.textViewChangePassword);
        assertEquals("Old password is incorrect. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // After the wrong old password the screen stays open so the user can try again.
        assertFalse(change.isFinishing());
    }

    private static void fill(Activity change, String oldPassword, String newPassword, String confirmation) {
        AppDriver.type(change, R.id.editTextOldPassword, oldPassword);
        AppDriver.type(change, R.id.editTextNewPassword, newPassword);
        AppDriver.type(change, R.id.editTextConfirmNewPassword, confirmation);
    }

    /** The errors of old, new and confirmation, each a string resource or 0 for none. */
    private static void assertErrors(Activity change, int... errors) {
        // errors must hold at least three values, in the same order as fields, or the loop runs
        // past its end.
        int[] fields = {R.id.editTextOldPassword, R.id.editTextNewPassword, R.id.editTextConfirmNewPassword};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(errors[i] == 0 ? null : change.getString(errors[i]), AppDriver.error(change, fields[i]));
        }
    }
}
