/*
 * Covers the photographer list opened from the home screen's camera tile. The first test logs in a
 * tourist who has a phone number and opens a photographer's detail. It browses the gallery and the
 * profile, hires for the date dialog's preset value and checks the newest booking at the server.
 * The second test opens the list without logging in and drives the city filter, choosing picker
 * entries by position: one with no photographers, one with a single photographer, and the first
 * entry, which clears the filter.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solnera.gosolo.screens.HotelListScreenTest.latest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J14: the camera tile lists the photographers, a city filters them, and a photographer is hired for a date. */
@RunWith(RobolectricTestRunner.class)
public class PhotographerListScreenTest {

    @Test
    public void touristHiresPhotographerFromCameraTile() throws Exception {
        Activity home = AppDriver.login("tourist@example.com", "tourist123");
        AppDriver.tap(home, R.id.imageViewCapture);
        RecyclerView photographers = AppDriver.follow().findViewById(R.id.recyclerViewPhotographers);
        // The wait holds until all three seeded photographers are laid out as rows.
        AppDriver.waitFor("the photographers", () -> photographers.getChildCount() == 3);

        photographers.getChildAt(1).findViewById(R.id.relativeLayoutContainer).performClick();
        Activity detail = AppDriver.follow();
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Bilal Hussain", "Skardu")));
        // This user has a phone number, so no phone prompt appears when the detail opens.
        assertEquals(null, AppDriver.dialog());
        RecyclerView shots = detail.findViewById(R.id.recyclerViewPhotographerGallery);
        AppDriver.waitFor("the shots", () -> shots.getChildCount() == 2);
        // Tapping the second shot opens the full-size pager over both shots, positioned on the
        // tapped index 1.
        shots.getChildAt(1).findViewById(R.id.imageViewPhoto).performClick();
        ViewPager pager = AppDriver.follow().findViewById(R.id.viewPagerImages);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        AppDriver.tap(detail, R.id.textViewViewProfile);
        Activity profile = AppDriver.follow();
        assertTrue(profile instanceof ViewProfileScreen);
        assertTrue(AppDriver.texts(profile.getWindow().getDecorView()).contains("bilal.photo@example.com"));

        AppDriver.tap(detail, R.id.textViewDateTime);
        // The date dialog is accepted with its preset value, which is enough for the request to go
        // through.
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppDriver.tap(detail, R.id.textViewHire);
        assertEquals("Your request has been sent to Bilal Hussain. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Pressing OK on the confirmation closes the detail screen.
        assertTrue(detail.isFinishing());
        // The newest booking in the history must name the photographer from the second row, whose
        // Photographer_Id is 4 in the test data.
        assertEquals(4, latest("GET_TOURIST_PHOTOGRAPHER_BOOKING_HISTORY", "BookPhotographerHistory").getInt("Photographer_Id"));
    }

    @Test
    public void cityPickerFiltersPhotographersShowsEmptyStateAndFirstEntryClearsFilter() {
        Activity list = AppDriver.open(PhotographerListScreen.class, new Intent());
        RecyclerView photographers = list.findViewById(R.id.recyclerViewPhotographers);
        View empty = list.findViewById(R.id.textViewNoRecord);
        AppDriver.waitFor("the photographers", () -> photographers.getChildCount() == 3);
        // The filter panel is opened again before each pick, because picking a city hides it.
        AppDriver.tap(list, R.id.imageViewRight);
        AppDriver.tap(list, R.id.textViewCity);
        AppDriver.pick(1);
        AppDriver.waitFor("Gilgit's empty list", () -> empty.getVisibility() == View.VISIBLE);
        // When no photographer matches, the list is hidden and the empty-state text shows instead.
        assertEquals(View.GONE, photographers.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.relativeLayoutFiltersContainer).getVisibility());

        AppDriver.tap(list, R.id.imageViewRight);
        AppDriver.tap(list, R.id.textViewCity);
        AppDriver.pick(4);
        AppDriver.waitFor("Skardu's photographer", () -> empty.getVisibility() == View.GONE);
        assertEquals(1, photographers.getChildCount());
        assertEquals("Bilal Hussain", ((TextView) photographers.getChildAt(0).findViewById(R.id.textViewName)).getText().toString());

        AppDriver.tap(list, R.id.imageViewRight);
        AppDriver.tap(list, R.id.textViewCity);
        // The first picker entry clears the filter rather than naming a city.
        AppDriver.pick(0);
        AppDriver.waitFor("all photographers", () -> photographers.getChildCount() == 3);
        // Clearing the filter also empties the city label.
        assertEquals("", ((TextView) list.findViewById(R.id.textViewCity)).getText().toString());
    }
}
