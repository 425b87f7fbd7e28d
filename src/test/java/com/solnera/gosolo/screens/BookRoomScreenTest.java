/*
 * Walks a user who logged in through Facebook from the hotel tile into room booking. A missing
 * phone number brings up the phone prompt both on opening and on booking; after the profile is
 * updated, a booking without a date shows a field error, and a booking with a date reaches the
 * server. Dialogs are compared in AppDriver.dialogText's form, the message followed by the button
 * labels and separated by " | ". The static helpers userId, pickTomorrowAtQuarterPastMidnight and
 * updatePhone are package-visible so other screen tests can reuse them.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13's rules: a user without a phone number updates the profile first; a booking needs a date. */
@RunWith(RobolectricTestRunner.class)
public class BookRoomScreenTest {

    /**
     * The prompt's message, then its negative and positive button labels.
     */
    static final String NO_PHONE = "Your phone number is not set. Please update your profile. | Later | Update";

    @Test
    public void userWithoutPhoneUpdatesProfileThenBookingNeedsDate() {
        // A new Facebook account has no phone number, so the booking screen shows the prompt as
        // soon as it opens.
        Activity home = AppDriver.facebookLogin();
        AppDriver.tap(home, R.id.imageViewHotel);
        RecyclerView hotels = AppDriver.follow().findViewById(R.id.recyclerViewHotels);
        AppDriver.waitFor("the hotels", () -> hotels.getChildCount() == 4);
        // The first of the four hotels is the one named Serena Gilgit in the booking confirmation
        // below.
        hotels.getChildAt(0).performClick();
        Activity book = AppDriver.follow();
        assertEquals(NO_PHONE, AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // Pressing Later only closes the prompt; tapping Book Room brings it back because the
        // phone is still unset.
        AppDriver.tap(book, R.id.textViewBookRoom);
        assertEquals(NO_PHONE, AppDriver.dialogText());

        updatePhone(book);
        AppDriver.tap(book, R.id.textViewBookRoom);
        // With a phone number set, no dialog opens; the date rule shows as an error on a field,
        // which texts renders as "[error: ...]".
        assertEquals(null, AppDriver.dialog());
        assertTrue(AppDriver.texts(book.getWindow().getDecorView()).contains("[error: Please select date and time]"));
        AppDriver.tap(book, R.id.textViewDateTime);
        String from = pickTomorrowAtQuarterPastMidnight();
        AppDriver.tap(book, R.id.textViewBookRoom);
        assertEquals("Your booking request for Serena Gilgit has been sent. | OK", AppDriver.dialogText());
        // The server keeps From as yyyy-MM-dd'T'HH:mm, and the first entry of the booking history
        // must equal the picked time.
        assertEquals(from, AppDriver.call("GET_TOURIST_HOTEL_BOOKING_HISTORY", "Tourist_Id", userId(book))
                .getAsJsonArray("RoomBookingHistory").get(0).getAsJsonObject().get("From").getAsString());
    }

    static long userId(Activity screen) {
        return ((User) AppSharedPreferences.getSharedObject(screen, "user", User.class)).getId();
    }

    /** In the open date and time picker, the user picks 00:15 tomorrow; returns that time as the server keeps it. */
    static String pickTomorrowAtQuarterPastMidnight() {
        Calendar day = Calendar.getInstance();
        // Tomorrow keeps the booking in the future; Calendar.add rolls over month and year, so 31
        // December becomes 1 January of the next year.
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Child 0 of the found picker is the date picker and child 1 is the time picker.
        ViewGroup picker = picker(AppDriver.dialog().getWindow().getDecorView());
        ((DatePicker) picker.getChildAt(0)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) picker.getChildAt(1)).setHour(0);
        ((TimePicker) picker.getChildAt(1)).setMinute(15);
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Locale.US keeps the date digits ASCII whatever the device locale is, so the string
        // matches the server's format.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + "T00:15";
    }

    /**
     * Depth-first search of the view tree that returns the first SingleDateAndTimePicker, or null
     * when the tree has none; the loop stops as soon as one is found.
     */
    private static ViewGroup picker(View view) {
        if (view instanceof SingleDateAndTimePicker)
            return (ViewGroup) view;
        ViewGroup found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            found = picker(((ViewGroup) view).getChildAt(i));
        return found;
    }

    /** Presses Update on the phone prompt, saves a phone number on the profile screen and hands its result back. */
    static void updatePhone(Activity screen) {
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The request intent is read before follow, because it is needed again to hand the result
        // back to the booking screen.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity edit = AppDriver.follow();
        assertTrue(edit instanceof EditProfileScreen);
        AppDriver.type(edit, R.id.editTextPhoneNumber, "+923009998877");
        AppDriver.tap(edit, R.id.textViewUpdate);
        assertEquals("Your profile has updated successfully. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        // The test runner does not deliver activity results by itself, so the edit screen's result
        // code is passed to the booking screen here, with no data.
        shadowOf(screen).receiveResult(request, shadowOf(edit).getResultCode(), null);
    }
}
