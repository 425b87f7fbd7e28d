package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13's rules: a user without a phone number updates the profile first; a booking needs a date. */
@RunWith(RobolectricTestRunner.class)
public class BookRoomScreenTest {

    static final String NO_PHONE = "Your phone number is not set. Please update your profile. | Later | Update";

    @Test
    public void userWithoutPhoneUpdatesProfileThenBookingNeedsDate() {
        Activity home = AppDriver.facebookLogin();
        AppDriver.tap(home, R.id.imageViewHotel);
        RecyclerView hotels = AppDriver.follow().findViewById(R.id.recyclerViewHotels);
        AppDriver.waitFor("the hotels", () -> hotels.getChildCount() == 4);
        hotels.getChildAt(0).performClick();
        Activity book = AppDriver.follow();
        assertEquals(NO_PHONE, AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        AppDriver.tap(book, R.id.textViewBookRoom);
        assertEquals(NO_PHONE, AppDriver.dialogText());

        updatePhone(book);
        AppDriver.tap(book, R.id.textViewBookRoom);
        assertEquals(null, AppDriver.dialog());
        assertTrue(AppDriver.texts(book.getWindow().getDecorView()).contains("[error: Please select date and time]"));
        AppDriver.tap(book, R.id.textViewDateTime);
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppDriver.tap(book, R.id.textViewBookRoom);
        assertEquals("Your booking request for Serena Gilgit has been sent. | OK", AppDriver.dialogText());
    }

    /** Presses Update on the phone prompt, saves a phone number on the profile screen and hands its result back. */
    static void updatePhone(Activity screen) {
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity edit = AppDriver.follow();
        assertTrue(edit instanceof EditProfileScreen);
        AppDriver.type(edit, R.id.editTextPhoneNumber, "+923009998877");
        AppDriver.tap(edit, R.id.textViewUpdate);
        assertEquals("Your profile has updated successfully. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        shadowOf(screen).receiveResult(request, shadowOf(edit).getResultCode(), null);
    }
}
