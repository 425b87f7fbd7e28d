/*
 * Exercises the ride request screen reached by tapping a driver's route in the driver list. Before
 * each test, a fresh driver with a unique name is created with one route to Hunza, and the device
 * location is placed near Gilgit airport. The pickup therefore starts as the reverse-geocoded
 * address of that point. The tests cover a full request checked against the driver's ride history
 * at the server, choosing the pickup by place search, refusals for an empty date and for a pickup
 * still loading, the phone prompt for a user with no number, and the driver's profile, vehicles
 * and full-size photos.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.GooglePlaceAutoCompleteAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.ArrayList;
import java.util.List;

import static com.solnera.gosolo.screens.DriverListScreenTest.driver;
import static com.solnera.gosolo.screens.DriverListScreenTest.driverList;
import static com.solnera.gosolo.screens.DriverListScreenTest.tag;
import static com.solnera.gosolo.screens.DriverListScreenTest.tapRoute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J12: a route opens the ride request: pickup from the device's location or a place search, date, passengers, notes. */
@RunWith(RobolectricTestRunner.class)
public class RequestRideScreenTest {
    /**
     * The driver name is made unique per test with tag(), so tapRoute can find this driver's row
     * among drivers created by earlier tests.
     */
    private String name;
    /**
     * The server id of the driver created for this test; the ride history and the vehicle are
     * looked up by it.
     */
    private String driverId;

    @Before
    public void driverAndDeviceNearGilgitAirport() {
        name = "Dara" + tag();
        // The route list is a JSON array of destination city and fare, and "3500" comes back as
        // the booked fare.
        driverId = driver(name, "Gilgit", true, "[{\"CityName\":\"Hunza\",\"Fare\":\"3500\"}]");
        AppDriver.allowLocationAt(35.9190, 74.3330);
    }

    @Test
    public void requestsRideWithPickupFromDeviceLocation() throws Exception {
        // tapRoute opens the ride request for this driver's route to Hunza from the list shown
        // after logging in.
        Activity ride = tapRoute(driverList("tourist@example.com", "tourist123"), name, "Hunza");
        assertTrue(ride instanceof RequestRideScreen);
        assertEquals("Airport Road, Gilgit, Pakistan", pickup(ride));
        AppDriver.tap(ride, R.id.textViewDateTime);
        // The date dialog's preset value is accepted as it stands.
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppDriver.tap(ride, R.id.textViewNoOfPassengers);
        AppDriver.pick("3");
        // The notes are padded with spaces, and the server record holds "Two bags", so the text is
        // expected to be trimmed before it is sent.
        AppDriver.type(ride, R.id.editTextNotes, "  Two bags ");
        AppDriver.tap(ride, R.id.textViewRequestRide);
        assertTrue(AppDriver.dialogText().contains("Your ride request has been sent to " + name + " Driver."));
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ride.isFinishing());

        JSONObject sent = new JSONObject(AppDriver.call("GET_DRIVER_RIDE_HISTORY", "Driver_Id", driverId).getAsJsonArray("RideBooking").get(0).toString());
        // The fields are joined with spaces so that one assertion covers the driver's base city,
        // the destination, the fare, the pickup, the passenger count, the trimmed notes and the
        // tourist's id.
        assertEquals("Gilgit Hunza 3500 Airport Road, Gilgit, Pakistan 3 Two bags 1", sent.getString("DriverCurrentLocation") + " "
                + sent.getString("DriverDestinationLocation") + " " + sent.getString("Fare") + " " + sent.getString("TouristPickUpLocation")
                + " " + sent.getString("Passengers") + " " + sent.getString("Notes") + " " + sent.getString("Tourist_Id"));
    }

    @Test
    public void placeSearchListsPlacesAndPickingOneMovesThePickup() {
        Activity ride = tapRoute(driverList("tourist@example.com", "tourist123"), name, "Hunza");
        assertEquals("Airport Road, Gilgit, Pakistan", pickup(ride));
        AutoCompleteTextView search = ride.findViewById(R.id.autoCompleteLocations);
        // The screen in front shows and has the window focus, as on a device; the dropdown needs both.
        ride.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(ride.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        // The field is focused before its text is set so that its dropdown can open.
        search.requestFocus();
        search.setText("fort");
        // The adapter is read back from the field so the suggestions are listed as the user would
        // see them.
        GooglePlaceAutoCompleteAdapter places = (GooglePlaceAutoCompleteAdapter) search.getAdapter();
        AppDriver.waitFor("the places", () -> search.isPopupShowing() && places.getCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < places.getCount(); i++)
            shown.add(String.join(" / ", AppDriver.texts(places.getView(i, null, search.getRootView().findViewById(android.R.id.content)))));
        assertEquals(List.of("Baltit Fort / Karimabad, Hunza, Pakistan", "Kharpocho Fort / Kharpocho, Skardu, Pakistan"), shown);
        // Choosing the first suggestion moves the pickup to that place's address and fills the
        // field with the name followed by the address.
        search.setListSelection(0);
        search.performCompletion();
        AppDriver.waitFor("the picked place", () -> ((TextView) ride.findViewById(R.id.textViewPlaceAddress)).getText().toString().contains("Hunza"));
        assertEquals("Karimabad, Hunza, Pakistan", pickup(ride));
        assertEquals("Baltit Fort Karimabad, Hunza, Pakistan", search.getText().toString());
    }

    @Test
    public void requestNeedsDateAndLoadedPickup() {
        Activity ride = tapRoute(driverList("tourist@example.com", "tourist123"), name, "Hunza");
        TextView dateTime = ride.findViewById(R.id.textViewDateTime);
        assertEquals("Airport Road, Gilgit, Pakistan", pickup(ride));
        AppDriver.tap(ride, R.id.textViewRequestRide);
        // With no date chosen, the request is refused through an error on the date field, and no
        // dialog is shown.
        assertEquals(ride.getString(R.string.date_field_empty_error), String.valueOf(dateTime.getError()));
        assertNull(AppDriver.dialog());

        AppDriver.tap(ride, R.id.textViewDateTime);
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // A one-element array lets the asynchronous map callback pass the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) ride.findViewById(R.id.mapView)).getMapAsync(googleMap -> map[0] = googleMap);
        AppDriver.settle();
        // Moving the camera to a new point starts a fresh reverse geocode; while it is pending,
        // the place name reads "Loading…" and the loading panel shows.
        map[0].animateCamera(CameraUpdateFactory.newLatLng(new LatLng(33.73, 73.04)));
        assertEquals("Loading…", ((TextView) ride.findViewById(R.id.textViewPlaceName)).getText().toString());
        assertEquals(View.VISIBLE, ride.findViewById(R.id.loadingViewLocationPanel).getVisibility());
        // Tapping request while the pickup is still loading must set an error on the place name
        // instead of sending anything.
        ride.findViewById(R.id.textViewRequestRide).performClick();
        assertEquals(ride.getString(R.string.pickup_location_field_empty_error),
                String.valueOf(((TextView) ride.findViewById(R.id.textViewPlaceName)).getError()));
        // When the geocode for the new centre arrives, the pickup changes and the loading panel is
        // hidden as INVISIBLE rather than GONE.
        assertEquals("Shah Faisal Avenue, E-8, Islamabad, Pakistan", pickup(ride));
        assertEquals(View.INVISIBLE, ride.findViewById(R.id.loadingViewLocationPanel).getVisibility());
        assertNull(AppDriver.dialog());
    }

    @Test
    public void userWithoutPhoneIsSentToEditProfile() {
        // Null credentials give a user with no phone number, so the prompt appears as soon as the
        // screen opens.
        Activity ride = tapRoute(driverList(null, null), name, "Hunza");
        // Only the message before the first " | " is compared, which leaves the button labels out.
        assertEquals(ride.getString(R.string.phone_number_not_set_text), AppDriver.dialogText().split(" \\| ")[0]);
        AppDriver.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        AppDriver.tap(ride, R.id.textViewDateTime);
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppDriver.tap(ride, R.id.textViewRequestRide);
        // Even with a date chosen, requesting repeats the phone prompt, and its positive button
        // leads to the profile editor.
        assertTrue(AppDriver.dialogText().startsWith(ride.getString(R.string.phone_number_not_set_text)));
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppDriver.follow() instanceof EditProfileScreen);
    }

    @Test
    public void driverProfileAndVehiclePhotos() {
        // The vehicle is stored with three image paths, the last two identical, and the pager is
        // expected to keep all three as separate pages.
        AppDriver.call("ADD_UPDATE_VEHICLE", "Driver_Id", driverId, "Vehicle_No", "GLT-77", "Vehicle_Type", "Jeep", "Vehicle_Model", "2015",
                "Color", "#546E7A", "Capacity", "6", "ImageUrl", "images/vehicle_a.png,images/vehicle_b.png,images/vehicle_b.png");
        Activity ride = tapRoute(driverList("tourist@example.com", "tourist123"), name, "Hunza");
        // The driver's picture and the view-profile link must each open the profile, which shows
        // the name and the role and hides the phone number.
        for (int id : new int[]{R.id.imageViewDriverImage, R.id.textViewViewProfile}) {
            AppDriver.tap(ride, id);
            Activity profile = AppDriver.follow();
            assertTrue(profile instanceof ViewProfileScreen);
            assertTrue(AppDriver.texts(profile.getWindow().getDecorView()).containsAll(List.of(name, "Driver")));
            assertEquals(View.GONE, profile.findViewById(R.id.textViewPhoneNumber).getVisibility());
        }

        AppDriver.tap(ride, R.id.textViewViewVehicles);
        Activity vehicles = AppDriver.follow();
        assertTrue(vehicles instanceof ViewVehiclesScreen);
        AppDriver.waitFor("the vehicles", () -> ((RecyclerView) vehicles.findViewById(R.id.recyclerViewVehicles)).getChildCount() > 0);
        assertTrue(AppDriver.texts(vehicles.getWindow().getDecorView()).containsAll(List.of("GLT-77", "Jeep")));
        AppDriver.tap(vehicles, R.id.relativeLayoutContainer);
        Activity detail = AppDriver.follow();
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).containsAll(List.of("GLT-77", "Jeep", "2015", "6")));
        ViewPager pager = detail.findViewById(R.id.viewPagerImages);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager jumps straight to the last page without animation, and settling lets it lay
        // that page out.
        pager.setCurrentItem(2, false);
        AppDriver.settle();
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                pager.getChildAt(i).findViewById(R.id.imageViewVehicleImage).performClick();
        Activity full = AppDriver.follow();
        assertTrue(full instanceof FullImageViewScreen);
        ViewPager fullPager = full.findViewById(R.id.viewPagerImages);
        // The full-size view receives all three paths and opens on index 2, the page that was
        // tapped.
        assertEquals(3, fullPager.getAdapter().getCount());
        assertEquals(2, fullPager.getCurrentItem());
        assertEquals(List.of("images/vehicle_b.png", "images/vehicle_b.png", "images/vehicle_a.png"), full.getIntent().getStringArrayListExtra("imageUrl"));
        AppDriver.tap(full, R.id.imageViewClose);
        assertTrue(full.isFinishing());
        // Closing the full-size view finishes only that view, and the vehicle detail screen stays
        // open.
        assertFalse(detail.isFinishing());
    }

    /** The pickup once the reverse geocode of the map's centre has come. */
    private static String pickup(Activity ride) {
        TextView address = ride.findViewById(R.id.textViewPlaceAddress);
        // The address stays hidden or empty while the geocode is pending, so both conditions are
        // checked.
        AppDriver.waitFor("the pickup", () -> address.getVisibility() == View.VISIBLE && address.getText().length() > 0);
        return address.getText().toString();
    }
}
