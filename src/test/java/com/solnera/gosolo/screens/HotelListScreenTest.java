package com.solnera.gosolo.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13: the hotel tile lists the hotels, a city filters them, and a hotel is booked with its rooms, days, meals and date. */
@RunWith(RobolectricTestRunner.class)
public class HotelListScreenTest {

    @Test
    public void touristBooksRoomFromHotelTile() throws Exception {
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        AppDriver.type(login, R.id.editTextEmail, "tourist@example.com");
        AppDriver.type(login, R.id.editTextPassword, "tourist123");
        AppDriver.tap(login, R.id.textViewLogin);
        AppDriver.waitFor("the login", () -> AppSharedPreferences.getSharedBooleanDefaultFalse(login, "isUserLoggedIn"));
        Activity home = AppDriver.follow();
        AppDriver.tap(home, R.id.imageViewHotel);
        Activity list = AppDriver.follow();
        RecyclerView hotels = list.findViewById(R.id.recyclerViewHotels);
        AppDriver.waitFor("the hotels", () -> hotels.getChildCount() == 4);
        assertEquals(2, ((GridLayoutManager) hotels.getLayoutManager()).getSpanCount());

        hotels.getChildAt(2).performClick();
        Activity book = AppDriver.follow();
        assertTrue(AppDriver.texts(book.getWindow().getDecorView()).contains("Shangrila Lake Resort"));
        assertEquals(null, AppDriver.dialog());
        RecyclerView gallery = book.findViewById(R.id.recyclerViewHotelGallery);
        AppDriver.waitFor("the gallery", () -> gallery.getChildCount() == 2);
        gallery.getChildAt(1).findViewById(R.id.imageViewPhoto).performClick();
        ViewPager pager = AppDriver.follow().findViewById(R.id.viewPagerImages);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        AppDriver.tap(book, R.id.textViewNoOfRooms);
        pick(2);
        AppDriver.tap(book, R.id.textViewNoOfDays);
        pick(6);
        AppDriver.tap(book, R.id.radioButtonBreakfastYes);
        AppDriver.tap(book, R.id.radioButtonDinnerYes);
        AppDriver.tap(book, R.id.textViewDateTime);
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
        pick(2);
        AppDriver.waitFor("Hunza's hotels", () -> hotels.getChildCount() == 1);
        assertEquals("Eagle's Nest Hotel", ((TextView) hotels.getChildAt(0).findViewById(R.id.textViewName)).getText().toString());
        assertEquals(View.GONE, panel.getVisibility());

        AppDriver.tap(list, R.id.imageViewRight);
        AppDriver.tap(list, R.id.textViewCity);
        pick(0);
        AppDriver.waitFor("all hotels", () -> hotels.getChildCount() == 4);
        assertEquals("", ((TextView) list.findViewById(R.id.textViewCity)).getText().toString());
    }

    /** Taps the entry at this position of the list dialog on top (the city, rooms or days picker). */
    static void pick(int position) {
        ListView items = ((AlertDialog) AppDriver.dialog()).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        AppDriver.settle();
    }

    /** The tourist's (id 1) latest booking that the server keeps, as its history service lists it. */
    static JSONObject latest(String service, String key) throws Exception {
        try (InputStream in = new URL(AppDriver.SERVER + "api/" + service + "?Tourist_Id=1").openStream()) {
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new JSONObject(body).getJSONObject("Result").getJSONArray(key).getJSONObject(0);
        }
    }
}
