/*
 * Checks the photographer detail screen for a user with no phone number. The phone prompt shows
 * when the screen opens and again on hire, until the phone is set through a shared helper. After
 * that, hiring without a date shows an inline error and no dialog. With a date, the request is
 * sent and the server's booking history records exactly the picked date and time.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solnera.gosolo.screens.BookRoomScreenTest.NO_PHONE;
import static com.solnera.gosolo.screens.BookRoomScreenTest.pickTomorrowAtQuarterPastMidnight;
import static com.solnera.gosolo.screens.BookRoomScreenTest.updatePhone;
import static com.solnera.gosolo.screens.BookRoomScreenTest.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J14's rules: a user without a phone number updates the profile first; hiring needs a date. */
@RunWith(RobolectricTestRunner.class)
public class PhotographerDetailScreenTest {

    @Test
    public void userWithoutPhoneUpdatesProfileThenHireNeedsDate() {
        Activity home = AppDriver.facebookLogin();
        AppDriver.tap(home, R.id.imageViewCapture);
        RecyclerView photographers = AppDriver.follow().findViewById(R.id.recyclerViewPhotographers);
        // Rows are counted as child views, and the list is expected to hold the three seeded
        // photographers.
        AppDriver.waitFor("the photographers", () -> photographers.getChildCount() == 3);
        photographers.getChildAt(0).findViewById(R.id.relativeLayoutContainer).performClick();
        Activity detail = AppDriver.follow();
        assertEquals(NO_PHONE, AppDriver.dialogText());
        // Dismissing with the negative button leaves the user on the detail screen, where hiring
        // prompts again.
        AppDriver.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        AppDriver.tap(detail, R.id.textViewHire);
        assertEquals(NO_PHONE, AppDriver.dialogText());

        updatePhone(detail);
        AppDriver.tap(detail, R.id.textViewHire);
        // No dialog appears at all; the missing date is reported only as an error among the
        // screen's texts.
        assertEquals(null, AppDriver.dialog());
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("[error: Please select date and time]"));
        AppDriver.tap(detail, R.id.textViewDateTime);
        String from = pickTomorrowAtQuarterPastMidnight();
        AppDriver.tap(detail, R.id.textViewHire);
        assertEquals("Your request has been sent to Nadia Karim. | OK", AppDriver.dialogText());
        // The From value stored at the server must equal the string that the date helper returned
        // for the picked time.
        assertEquals(from, AppDriver.call("GET_TOURIST_PHOTOGRAPHER_BOOKING_HISTORY", "Tourist_Id", userId(detail))
                .getAsJsonArray("BookPhotographerHistory").get(0).getAsJsonObject().get("From").getAsString());
    }
}
