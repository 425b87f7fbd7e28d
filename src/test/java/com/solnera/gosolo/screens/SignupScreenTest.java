/*
 * Checks sign-up from the login screen through e-mail verification, along with the form's own
 * checks. The first test registers a driver with a fresh address and reads the code that the stub
 * server mailed to it. It submits the code and expects the driver home, with the user saved to
 * shared preferences and marked as logged in. The second test submits the form empty and then with
 * bad values, checking each field's error and where focus lands, with no dialog. The third uses an
 * address that is already registered and expects the server's message and no navigation.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J2: sign up on the form, enter the e-mailed code, land on the home of the chosen type; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class SignupScreenTest {

    @Test
    public void driverSignsUpVerifiesMailedCodeAndOpensDriverHome() {
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.tap(login, R.id.textViewSignup);
        Activity signup = AppDriver.follow();
        // nanoTime makes the address new on each run, so the server never reports it as already
        // registered.
        String email = "j2-" + System.nanoTime() + "@example.com";
        fill(signup, "Ann", "Lee", "+923001234567", email, "secret1");
        // The account type chosen here decides which home screen opens after verification.
        AppDriver.tap(signup, R.id.radioButtonDriver);
        AppDriver.tap(signup, R.id.textViewSignup);
        assertEquals("Registration successful. A verification code has been sent to " + email + ". | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity verification = AppDriver.follow();
        assertTrue(verification instanceof EmailVerificationScreen);

        // The test reads the code from the stub server's mail for that address, as a user would
        // from their inbox.
        AppDriver.type(verification, R.id.pinEntryEditText, AppDriver.STUB_SERVER.mailTo(email));
        AppDriver.tap(verification, R.id.textViewSubmit);
        assertTrue(AppDriver.followOnceStarted() instanceof DriverHomeScreen);
        User user = (User) AppSharedPreferences.getSharedObject(verification, "user", User.class);
        assertEquals("Ann", user.getFirstName());
        // The stored sign-in type for a driver account is 1.
        assertEquals(1, (int) user.getSignInType());
        assertTrue(AppSharedPreferences.getSharedBooleanDefaultFalse(verification, "isUserLoggedIn"));
    }

    @Test
    public void everyBadFieldShowsItsErrorAndFocusGoesToTheTopmostName() {
        Activity signup = AppDriver.open(SignupScreen.class, new Intent());
        AppDriver.tap(signup, R.id.textViewSignup);
        // An empty submit sets an error on all five fields at once rather than stopping at the
        // first.
        assertEquals(signup.getString(R.string.first_name_field_empty_error), AppDriver.error(signup, R.id.editTextFirstName));
        assertEquals(signup.getString(R.string.last_name_field_empty_error), AppDriver.error(signup, R.id.editTextLastName));
        assertEquals(signup.getString(R.string.phone_number_field_empty_error), AppDriver.error(signup, R.id.editTextPhoneNumber));
        assertEquals(signup.getString(R.string.email_field_empty_error), AppDriver.error(signup, R.id.editTextEmail));
        assertEquals(signup.getString(R.string.password_field_empty_error), AppDriver.error(signup, R.id.editTextPassword));
        // After the empty submit, focus is expected on the last-name field.
        assertTrue(signup.findViewById(R.id.editTextLastName).isFocused());

        // The names are now valid, while the phone has letters and a symbol, the e-mail has no
        // domain, and the password has only five characters between its spaces.
        fill(signup, "Ann", "Lee", "12ab!", "ann@", " abc12 ");
        AppDriver.tap(signup, R.id.textViewSignup);
        // Errors clear on the fields that have become valid.
        assertNull(AppDriver.error(signup, R.id.editTextFirstName));
        assertNull(AppDriver.error(signup, R.id.editTextLastName));
        assertEquals(signup.getString(R.string.invalid_phone_number_error), AppDriver.error(signup, R.id.editTextPhoneNumber));
        assertEquals(signup.getString(R.string.invalid_email_error), AppDriver.error(signup, R.id.editTextEmail));
        assertEquals(signup.getString(R.string.password_short_error), AppDriver.error(signup, R.id.editTextPassword));
        // Focus moves to the phone field, the first field still in error.
        assertTrue(signup.findViewById(R.id.editTextPhoneNumber).isFocused());
        // No dialog appears, because the bad values are caught on the form.
        assertNull(AppDriver.dialog());
    }

    @Test
    public void registeredEmailShowsServersMessage() {
        Activity signup = AppDriver.open(SignupScreen.class, new Intent());
        fill(signup, "Sara", "Ahmed", "03001234567", "tourist@example.com", "secret1");
        AppDriver.tap(signup, R.id.textViewSignup);
        // The server's own message is shown in the dialog as it stands.
        assertEquals("This email is already registered. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // After OK, the user stays on the form, and no new screen has been started.
        assertNull(AppDriver.follow());
    }

    /**
     * Types the five fields in form order, top to bottom.
     */
    private static void fill(Activity signup, String first, String last, String phone, String email, String password) {
        AppDriver.type(signup, R.id.editTextFirstName, first);
        AppDriver.type(signup, R.id.editTextLastName, last);
        AppDriver.type(signup, R.id.editTextPhoneNumber, phone);
        AppDriver.type(signup, R.id.editTextEmail, email);
        AppDriver.type(signup, R.id.editTextPassword, password);
    }
}
