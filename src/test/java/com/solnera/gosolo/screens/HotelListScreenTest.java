/*
 * Exercises the hotel list: a logged-in tourist opens it from the home tile, opens a hotel, views
 * its gallery and books rooms, and the booking is read back from the server's history through
 * latest. A second test opens the list directly and filters it by city from the filter panel.
 * Counts such as four hotels and one in Hunza depend on the server's seeded data.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13: the hotel tile lists the hotels, a city filters them, and a hotel is booked with its rooms, days, meals and date. */
@RunWith(RobolectricTestRunner.class)
public class HotelListScreenTest {

    @Test
    public void touristBooksRoomFromHotelTile() throws Exception {
        Activity home = AppDriver.login("tourist@example.com", "tourist123");
        AppDriver.tap(home, R.id.imageViewHotel);
        Activity list = AppDriver.follow();
        RecyclerView hotels = list.findViewById(R.id.recyclerViewHotels);
        AppDriver.waitFor("the hotels", () -> hotels.getChildCount() == 4);
        assertEquals(2, ((GridLayoutManager) hotels.getLayoutManager()).getSpanCount());

        // Child 2 is the third hotel, stored below with Hotel_Id 3.
        hotels.getChildAt(2).performClick();
        Activity book = AppDriver.follow();
        assertTrue(AppDriver.texts(book.getWindow().getDecorView()).contains("Shangrila Lake Resort"));
        assertEquals(null, AppDriver.dialog());
        RecyclerView gallery = book.findViewById(R.id.recyclerViewHotelGallery);
        AppDriver.waitFor("the gallery", () -> gallery.getChildCount() == 2);
        // Tapping the second photo opens a pager over both photos, starting at item 1.
        gallery.getChildAt(1).findViewById(R.id.imageViewPhoto).performClick();
        ViewPager pager = AppDriver.follow().findViewById(R.id.viewPagerImages);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        AppDriver.tap(book, R.id.textViewNoOfRooms);
        // Picker positions are zero-based: position 2 is stored as 3 rooms and position 6 as 7
        // days.
        AppDriver.pick(2);
        AppDriver.tap(book, R.id.textViewNoOfDays);
        AppDriver.pick(6);
        AppDriver.tap(book, R.id.radioButtonBreakfastYes);
        AppDriver.tap(book, R.id.radioButtonDinnerYes);
        AppDriver.tap(book, R.id.textViewDateTime);
        // The date dialog is accepted with the value it opens on.
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppDriver.tap(book, R.id.textViewBookRoom);
        assertEquals("Your booking request for Shangrila Lake Resort has been sent. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(book.isFinishing());

        JSONObject booking = latest("GET_TOURIST_HOTEL_BOOKING_HISTORY", "RoomBookingHistory");
        assertEquals(3, booking.getInt("Hotel_Id"));
        assertEquals(3, booking.getInt("Rooms"));
        assertEquals(7, booking.getInt("Days"));
        assertTrue(booking.getBoolean("IsBreakFast"));
        // Lunch was left unset and is stored as false.
        assertTrue(!booking.getBoolean("IsLunch"));
        assertTrue(booking.getBoolean("IsDinner"));
    }

    @Test
    public void cityPickerFiltersHotelsAndFirstEntryClearsFilter() {
        Activity list = AppDriver.open(HotelListScreen.class, new Intent());
        RecyclerView hotels = list.findViewById(R.id.recyclerViewHotels);
        View panel = list.findViewById(R.id.relativeLayoutFiltersContainer);
        AppDriver.waitFor("the hotels", () -> hotels.getChildCount() == 4);
        AppDriver.tap(list, R.id.imageViewRight);
        assertEquals(View.VISIBLE, panel.getVisibility());
        AppDriver.tap(list, R.id.textViewCity);
        // Position 2 of this picker is Hunza, which lists one hotel; choosing a city also closes
        // the filter panel.
        AppDriver.pick(2);
        AppDriver.waitFor("Hunza's hotels", () -> hotels.getChildCount() == 1);
        assertEquals("Eagle's Nest Hotel", ((TextView) hotels.getChildAt(0).findViewById(R.id.textViewName)).getText().toString());
        assertEquals(View.GONE, panel.getVisibility());

        AppDriver.tap(list, R.id.imageViewRight);
        AppDriver.tap(list, R.id.textViewCity);
        AppDriver.pick(0);
        AppDriver.waitFor("all hotels", () -> hotels.getChildCount() == 4);
        // Position 0 clears the filter: the city field is empty and all four hotels return.
        assertEquals("", ((TextView) list.findViewById(R.id.textViewCity)).getText().toString());
    }

    /** The tourist's (id 1) latest booking that the server keeps, as its history service lists it. */
    static JSONObject latest(String service, String key) throws Exception {
        // Entry 0 of the history array is taken as the latest, so this relies on the server
        // listing the newest booking first; id 1 is the seeded tourist, whose stored id the login
        // test also expects.
        return new JSONObject(AppDriver.call(service, "Tourist_Id", 1).getAsJsonArray(key).get(0).toString());
    }
}
