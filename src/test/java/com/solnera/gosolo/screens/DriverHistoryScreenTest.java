/*
 * Seeds two ride requests for a new driver through server calls, marks one accepted, and then
 * checks the driver's history list, the ride detail screen, and rejecting and completing from it,
 * with the new status read back from the server. newDriver, driverHome, open and row come from
 * DriverPreferencesScreenTest. From the assertions, status 1 shows as Accepted, 2 as Completed and
 * 3 as Rejected, and a request with no status set shows as Pending.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solnera.gosolo.screens.DriverPreferencesScreenTest.driverHome;
import static com.solnera.gosolo.screens.DriverPreferencesScreenTest.newDriver;
import static com.solnera.gosolo.screens.DriverPreferencesScreenTest.open;
import static com.solnera.gosolo.screens.DriverPreferencesScreenTest.row;
import static org.junit.Assert.assertEquals;

/** J18: the driver's ride requests; the driver rejects a pending ride and completes an accepted one. */
@RunWith(RobolectricTestRunner.class)
public class DriverHistoryScreenTest {

    @Test
    public void driverRejectsPendingRideAndCompletesAcceptedOne() {
        JsonObject driver = newDriver();
        requestRide(driver, "Hunza", "2030-05-01T14:05");
        requestRide(driver, "Skardu", "2030-06-02T09:30");
        setStatus(rides(driver).get(0).getAsJsonObject(), 1); // the Skardu ride, newest first, accepted by another party

        Activity history = open(driverHome(driver), R.id.linearLayoutHistory);
        RecyclerView list = history.findViewById(R.id.recyclerViewHistory);
        // The adapter is set only after the rides have loaded, so its presence marks the end of
        // loading.
        AppDriver.waitFor("the rides", () -> list.getAdapter() != null);
        // Newest first, dates shown as day, month abbreviation and year; 14:05 shows as "02 : 05
        // PM".
        assertEquals("[Name: Sara Ahmed, From: Gilgit, To: Skardu, 02, Jun 2030, 09 : 30 AM, Accepted, "
                + "Name: Sara Ahmed, From: Gilgit, To: Hunza, 01, May 2030, 02 : 05 PM, Pending]", AppDriver.texts(list).toString());

        // Row 1 is the Hunza ride, still pending.
        row(history, 1, R.id.relativeLayoutContainer).performClick();
        Activity pending = AppDriver.follow();
        // A pending ride's detail offers only REJECT RIDE.
        assertEquals("[Ride Detail, Name: Sara Ahmed, Status:, Pending, From: Gilgit, To: Hunza, Pickup: Airport, Date:, 01, May 2030, "
                + "Time:, 02 : 05 PM, Fare: PKR-3000/-, Notes: Two bags, REJECT RIDE]", AppDriver.texts(pending.getWindow().getDecorView()).toString());
        AppDriver.tap(pending, R.id.textViewRejectRequest);
        assertEquals("Ride status updated to Rejected. | OK", AppDriver.dialogText());
        // After rejection both action buttons hide, so a ride cannot be acted on twice from this
        // screen.
        assertButtons(pending, false, false);
        // The history list reloads after a status change; the test waits until it shows Rejected.
        AppDriver.waitFor("the list's reload", () -> AppDriver.texts(list).contains("Rejected"));

        row(history, 0, R.id.relativeLayoutContainer).performClick();
        Activity accepted = AppDriver.follow();
        // An accepted ride offers both complete and reject.
        assertButtons(accepted, true, true);
        AppDriver.tap(accepted, R.id.textViewCompleteRequest);
        assertEquals("Ride status updated to Completed. | OK", AppDriver.dialogText());
        assertButtons(accepted, false, false);
        AppDriver.waitFor("the list's reload", () -> AppDriver.texts(list).contains("Completed"));
        // Index 0 is the Skardu ride, now Completed (2); index 1 is the Hunza ride, now Rejected
        // (3).
        assertEquals(2, rides(driver).get(0).getAsJsonObject().get("Status").getAsInt());
        assertEquals(3, rides(driver).get(1).getAsJsonObject().get("Status").getAsInt());
    }

    private static void assertButtons(Activity detail, boolean complete, boolean reject) {
        assertEquals(complete, detail.findViewById(R.id.textViewCompleteRequest).getVisibility() == View.VISIBLE);
        assertEquals(reject, detail.findViewById(R.id.textViewRejectRequest).getVisibility() == View.VISIBLE);
    }

    /** The seeded tourist asks the driver for a ride, as the tourist's app would. */
    private static void requestRide(JsonObject driver, String to, String time) {
        AppDriver.call("REQUEST_RIDE", "Tourist_Id", 1, "Driver_Id", driver.get("Id"), "DriverCurrentLocation", "Gilgit", "DriverDestinationLocation", to,
                "Fare", 3000, "TouristPickUpLocation", "Airport", "Passengers", 2, "Notes", "Two bags", "TourTime", time);
    }

    private static JsonArray rides(JsonObject driver) {
        // The server returns rides newest first, so index 0 is the Skardu ride requested last.
        return AppDriver.call("GET_DRIVER_RIDE_HISTORY", "Driver_Id", driver.get("Id")).getAsJsonArray("RideBooking");
    }

    private static void setStatus(JsonObject ride, int status) {
        AppDriver.call("UPDATE_RIDE_STATUS", "Id", ride.get("Id"), "Status", status);
    }
}
