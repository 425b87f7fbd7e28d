/*
 * Exercises the tourist's bookings screen end to end. The server is first given a ride, a room
 * booking and a photographer hire for a new tourist; then the home menu opens the history, whose
 * radio buttons switch between three lists and whose rows open detail screens. The other tests
 * build a RideHistory by hand and open the ride detail directly, to check status texts, time
 * formatting and when the reject option appears, including a reject the server refuses. Screen
 * content is compared as the views' texts joined with " | ".
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.RideHistory;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J15: the tourist's bookings, from the menu to the three lists and their detail screens; rejecting a ride. */
@RunWith(RobolectricTestRunner.class)
public class TouristHistoryScreenTest {

    @Test
    public void menuOpensBookingsWhoseDetailsShowAndWhoseRideIsRejected() {
        // Each run gets a fresh tourist stored as the logged-in user, so the bookings made below
        // are the ones the lists show first.
        User tourist = newTourist();
        String id = String.valueOf(tourist.getId());
        // What RequestRideScreen, BookRoomScreen and PhotographerDetailScreen send on submit.
        AppDriver.call("REQUEST_RIDE", "DriverCurrentLocation", "Gilgit", "DriverDestinationLocation", "Hunza",
                "Fare", "3000", "TouristPickUpLocation", "Gilgit Bazaar", "TourTime", "2030-05-01T15:20",
                "Passengers", "2", "Notes", "Two bags", "Tourist_Id", id, "Driver_Id", "2");
        // The meal flags true, false, true come back on the detail screen as Breakfast: Yes,
        // Lunch: No, Dinner: Yes.
        AppDriver.call("BOOK_ROOM", "User_Id", id, "Hotel_Id", "2", "Rooms", "2", "Days", "3",
                "IsBreakFast", "true", "IsLunch", "false", "IsDinner", "true", "From", "2030-06-10T09:30");
        AppDriver.call("HIRE_PHOTOGRAPHER", "User_Id", id, "Photographer_Id", "3", "From", "2030-07-01T18:45", "To", "2030-07-01T18:45");

        // The screen is opened with an empty Intent; the session comes from the preferences that
        // newTourist wrote.
        Activity home = AppDriver.open(TouristHomeScreen.class, new Intent());
        // The left icon opens the sliding menu, whose History entry starts TouristHistoryScreen.
        AppDriver.tap(home, R.id.imageViewLeft);
        AppDriver.tap(home, R.id.relativeLayoutHistory);
        Activity history = AppDriver.follow();
        assertTrue(history instanceof TouristHistoryScreen);
        View rides = history.findViewById(R.id.touristRidesHistoryView);
        View hotels = history.findViewById(R.id.touristHotelsHistoryView);
        View photographers = history.findViewById(R.id.touristPhotographersHistoryView);
        // Driver_Id 2 resolves to Imran Baig, and "2030-05-01T15:20" is shown as "01, May 2030"
        // and "03 : 20 PM".
        assertEquals("Name: Imran Baig | From: Gilgit | To: Hunza | 01, May 2030 | 03 : 20 PM | Pending", firstRow(rides));
        // Rides is the list shown first; the hotel list stays hidden until its radio button is
        // chosen.
        assertEquals(View.GONE, hotels.getVisibility());

        Activity ride = openFirstRow(rides);
        assertTrue(ride instanceof TouristRideDetailScreen);
        assertTrue(texts(ride).contains("Name: Imran Baig | From: Gilgit | To: Hunza | Pickup: Gilgit Bazaar | Fare: PKR-3000/- | Notes: Two bags"
                + " | Status: | Pending | Date: | 01, May 2030 | Time: | 03 : 20 PM | REJECT REQUEST"));
        // Rejecting shows the server's message in a dialog. After confirming, the status reads
        // Rejected and the REJECT REQUEST action is gone, since the texts now end with the time.
        AppDriver.tap(ride, R.id.textViewRejectRequest);
        assertTrue(AppDriver.dialogText().contains("Ride status updated to Rejected."));
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(texts(ride).endsWith("Status: | Rejected | Date: | 01, May 2030 | Time: | 03 : 20 PM"));
        // The history list refreshes after the reject, so its first row is polled until it ends
        // with Rejected.
        AppDriver.waitFor("the list's refresh", () -> firstRow(rides).endsWith("Rejected"));

        AppDriver.tap(history, R.id.radioButtonHotels);
        assertEquals(View.GONE, rides.getVisibility());
        assertEquals(View.VISIBLE, hotels.getVisibility());
        assertEquals("Name: Eagle's Nest Hotel | City: Hunza | 10, Jun 2030 | 09 : 30 AM | Pending", firstRow(hotels));
        Activity hotel = openFirstRow(hotels);
        assertTrue(hotel instanceof TouristHotelBookingDetailScreen);
        assertTrue(texts(hotel).contains("Name: Eagle's Nest Hotel | City: Hunza | Address: Duikar, Hunza | Rooms: 2 | Days: 3"
                + " | Breakfast: Yes | Lunch: No | Dinner: Yes"));
        // Hotel bookings show their status but offer no reject action; photographer bookings are
        // checked for the same below.
        assertTrue(texts(hotel).contains("Pending") && !texts(hotel).contains("REJECT"));

        AppDriver.tap(history, R.id.radioButtonPhotographers);
        assertEquals(View.GONE, hotels.getVisibility());
        assertEquals(View.VISIBLE, photographers.getVisibility());
        assertEquals("Name: Nadia Karim | City: Hunza | 01, Jul 2030 | 06 : 45 PM | Pending", firstRow(photographers));
        Activity photographer = openFirstRow(photographers);
        assertTrue(photographer instanceof TouristPhotographerBookingDetailScreen);
        assertTrue(texts(photographer).contains("Name: Nadia Karim | Status: | Pending | Date: | 01, Jul 2030 | Time: | 06 : 45 PM"));
        assertTrue(!texts(photographer).contains("REJECT"));
    }

    @Test
    public void rideDetailShowsStatusTextsAndHourTwentyFourAndOffersRejectOnlyWhilePendingOrAccepted() {
        String[] statuses = {"Pending", "Accepted", "Completed", "Rejected"};
        // The loop index is both the status code given to the ride and the index of its expected
        // label. So 0 and 1 (Pending, Accepted) must end with REJECT REQUEST, and 2 and 3 must
        // not.
        for (int status = 0; status < 4; status++) {
            // Hour 24 is shown as midnight of the same date: "24:05" appears as "12 : 05 AM" on
            // 01, May 2030.
            Activity detail = openRide(123456789L, status, "2030-05-01T24:05");
            assertTrue(texts(detail).contains("Status: | " + statuses[status] + " | Date: | 01, May 2030 | Time: | 12 : 05 AM"));
            assertEquals(status < 2, texts(detail).endsWith("REJECT REQUEST"));
        }
        // 13:45 checks the afternoon side of the 12-hour conversion: hour 13 becomes "01 : 45 PM".
        Activity evening = openRide(123456789L, 0, "2030-12-31T13:45");
        assertTrue(texts(evening).contains("Date: | 31, Dec 2030 | Time: | 01 : 45 PM"));
    }

    @Test
    public void rejectRefusedByServerShowsItsMessageAndKeepsTheRide() {
        // Logs a tourist in first; the ride id 987654321 is answered with "Ride not found." below.
        newTourist();
        Activity detail = openRide(987654321L, 0, "2030-05-01T10:00");
        AppDriver.tap(detail, R.id.textViewRejectRequest);
        assertTrue(AppDriver.dialogText().contains("Ride not found."));
        // A refused reject leaves the status at Pending and the reject action in place.
        assertTrue(texts(detail).contains("Status: | Pending"));
        assertTrue(texts(detail).endsWith("REJECT REQUEST"));
    }

    /** A fresh tourist (the server's Facebook sign-in makes one), logged in as LoginScreen stores it. */
    private static User newTourist() {
        // The nanoTime suffix keeps each call's external user id distinct; the JSON reply is
        // parsed straight into a User.
        User user = new Gson().fromJson(AppDriver.call("EXTERNAL_LOGIN", "userId", "j15-" + System.nanoTime(), "accessToken", "token", "User_Type", "0"), User.class);
        AppSharedPreferences.setSharedObject(RuntimeEnvironment.getApplication(), "user", user);
        AppSharedPreferences.setSharedBoolean(RuntimeEnvironment.getApplication(), "isUserLoggedIn", true);
        return user;
    }

    /**
     * Builds the ride in memory and passes it as the "ride" extra, setting only the driver's name,
     * the ids, the status and the tour time.
     */
    private static Activity openRide(long id, int status, String tourTime) {
        User driver = new User();
        driver.setFullName("Imran Baig");
        RideHistory ride = new RideHistory();
        ride.setId(id);
        ride.setDriver(driver);
        ride.setDriver_Id(2L);
        ride.setTourist_Id(1L);
        ride.setStatus(status);
        ride.setTourTime(tourTime);
        return AppDriver.open(TouristRideDetailScreen.class, new Intent().putExtra("ride", ride));
    }

    /**
     * Joins every text AppDriver collects from the window into one string, in the same " | "
     * format the assertions use.
     */
    private static String texts(Activity activity) {
        return String.join(" | ", AppDriver.texts(activity.getWindow().getDecorView()));
    }

    private static View firstRowView(View list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerViewHistory);
        // Rows can be missing at first, so this waits for at least one child before taking the
        // first.
        AppDriver.waitFor("a row", () -> recycler.getChildCount() > 0);
        return recycler.getChildAt(0);
    }

    private static String firstRow(View list) {
        return String.join(" | ", AppDriver.texts(firstRowView(list)));
    }

    private static Activity openFirstRow(View list) {
        // The click goes to the row's container view; follow() then returns the detail screen that
        // click started.
        firstRowView(list).findViewById(R.id.relativeLayoutContainer).performClick();
        return AppDriver.follow();
    }
}
