/*
 * Drives a driver through setting route preferences on the preferences screen reached from the
 * driver's home, then checks the saved route at the server. The first test registers a fresh
 * driver, picks a current city, adds three destinations through the preference form, edits one
 * fare, deletes a row and submits, then finds the driver's route among the GET_ROUTES results. The
 * second logs in a seeded driver whose route already exists and exercises the form's checks. The
 * helpers open screens, log drivers in and reach list rows, and addOrEdit hands each form's result
 * back to the list by hand.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.DriverPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the driver's availability, current city and destinations with fares, set from the driver's home. */
@RunWith(RobolectricTestRunner.class)
public class DriverPreferencesScreenTest {

    @Test
    public void driverSetsRouteThatTouristsThenFind() {
        JsonObject driver = newDriver();
        Activity prefs = open(driverHome(driver), R.id.linearLayoutSetPreferences);
        TextView submit = prefs.findViewById(R.id.customToolbar).findViewById(R.id.textViewRight);
        // Submit is shown only once the screen has loaded the route, so the test waits for it
        // before checking that a new driver's list starts empty.
        AppDriver.waitFor("the route", () -> submit.getVisibility() == View.VISIBLE);
        assertEquals(0, list(prefs).getAdapter().getItemCount());

        AppDriver.tap(prefs, R.id.textViewCurrentLocation);
        AppDriver.pick("Gilgit");
        AppDriver.tap(prefs, R.id.radioButtonYes);
        // Each add goes through addOrEdit and appends a row, so after these three the list is
        // Hunza, Skardu and Islamabad at positions 0 to 2.
        addOrEdit(prefs, prefs.findViewById(R.id.fabAdd), "Hunza", "2500");
        addOrEdit(prefs, prefs.findViewById(R.id.fabAdd), "Skardu", "7000");
        addOrEdit(prefs, prefs.findViewById(R.id.fabAdd), "Islamabad", "9000");
        // With no city given, the form keeps row 0's city, so only Hunza's fare changes, from 2500
        // to 2600.
        addOrEdit(prefs, row(prefs, 0, R.id.relativeLayoutContainer), null, "2600");
        // Taps on the removed row before the list rebinds reach no other row.
        View skardu = row(prefs, 1, R.id.relativeLayoutContainer);
        skardu.findViewById(R.id.imageViewDelete).performClick();
        skardu.findViewById(R.id.imageViewDelete).performClick();
        skardu.performClick();
        // No form opens from the removed row, and the list keeps the other two rows with their
        // fares.
        assertNull(AppDriver.follow());
        assertEquals("[Hunza, Fare: PKR-2600/-, Islamabad, Fare: PKR-9000/-]", AppDriver.texts(list(prefs)).toString());

        // Submitting saves the route; dialogText joins the message and the button label with a
        // bar.
        submit.performClick();
        assertEquals("Preferences set successfully | OK", AppDriver.dialogText());

        JsonObject found = null;
        // The search from Gilgit to Anywhere lists routes leaving Gilgit, and the loop keeps the
        // one whose user Id matches the new driver; if none matches, found stays null and the next
        // loop fails the test with an exception.
        for (JsonElement route : AppDriver.call("GET_ROUTES", "From", "Gilgit", "Destination", "Anywhere").getAsJsonArray("DriverRoutes"))
            if (route.getAsJsonObject().getAsJsonObject("User").get("Id").equals(driver.get("Id")))
                found = route.getAsJsonObject();
        // Preference Ids are removed so that the comparison below checks only fare, city name and
        // city id.
        for (JsonElement saved : found.getAsJsonArray("Preferences"))
            saved.getAsJsonObject().remove("Id");
        // The server keeps the edited fare 2600, has no Skardu entry, and stores city id 10 for
        // Hunza and 11 for Islamabad.
        assertEquals("[{\"Fare\":\"2600\",\"CityName\":\"Hunza\",\"City_Id\":\"10\"},"
                + "{\"Fare\":\"9000\",\"CityName\":\"Islamabad\",\"City_Id\":\"11\"}]", found.getAsJsonArray("Preferences").toString());
    }

    @Test
    public void loadedRouteShowsAndFormRefusesEmptyFieldsAndDuplicateCity() {
        // The seeded driver already has a route: available, in Gilgit, with Hunza and Skardu.
        Activity prefs = open(driverHome(seededDriver()), R.id.linearLayoutSetPreferences);
        AppDriver.waitFor("the route", () -> list(prefs).getAdapter() != null);
        assertTrue(((RadioButton) prefs.findViewById(R.id.radioButtonYes)).isChecked());
        assertEquals("Gilgit", ((TextView) prefs.findViewById(R.id.textViewCurrentLocation)).getText().toString());
        assertEquals("[Hunza, Fare: PKR-3000/-, Skardu, Fare: PKR-8000/-]", AppDriver.texts(list(prefs)).toString());
        // The refresh layout srlPreferences is expected to be disabled even after the route has
        // loaded.
        assertFalse(prefs.findViewById(R.id.srlPreferences).isEnabled());

        Activity form = open(prefs, R.id.fabAdd);
        // Adding with both fields empty puts an error under each field, read here as the texts of
        // the form's parent layout in order.
        AppDriver.tap(form, R.id.textViewAddUpdate);
        assertEquals("[Add Preference, City, [error: Please select a city], Fare (PKR), [error: Please enter fare], ADD]",
                AppDriver.texts(form.findViewById(R.id.relativeLayoutParent)).toString());
        AppDriver.tap(form, R.id.textViewCity);
        AppDriver.pick("Hunza");
        AppDriver.type(form, R.id.editTextFare, "100");
        AppDriver.tap(form, R.id.textViewAddUpdate);
        // Hunza is already a row, so the add is refused with a dialog and the form stays open.
        assertEquals("This city is already in your preferences. | OK", AppDriver.dialogText());
        assertFalse(form.isFinishing());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        // the row being edited may keep its own city, but not take another row's
        row(prefs, 1, R.id.relativeLayoutContainer).performClick();
        // Clicking row 1 opens the same form in update mode, filled with Skardu and 8000.
        Activity edit = AppDriver.follow();
        assertEquals("[Update Preference, City, Skardu, Fare (PKR), 8000, UPDATE]",
                AppDriver.texts(edit.findViewById(R.id.relativeLayoutParent)).toString());
        AppDriver.tap(edit, R.id.textViewCity);
        AppDriver.pick("Hunza");
        AppDriver.tap(edit, R.id.textViewAddUpdate);
        // Hunza belongs to row 0, so the update that takes it is refused.
        assertEquals("This city is already in your preferences. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppDriver.tap(edit, R.id.textViewCity);
        AppDriver.pick("Skardu");
        AppDriver.tap(edit, R.id.textViewAddUpdate);
        // Skardu is this row's own city, so picking it again is accepted and the form finishes.
        assertTrue(edit.isFinishing());

        // a fare-only edit keeps the row's city id
        row(prefs, 0, R.id.relativeLayoutContainer).performClick();
        Activity fare = AppDriver.follow();
        AppDriver.type(fare, R.id.editTextFare, "3100");
        AppDriver.tap(fare, R.id.textViewAddUpdate);
        // The result extra carries a DriverPreference whose City_Id is still Hunza's 10, although
        // only the fare was typed.
        assertEquals("10", ((DriverPreference) shadowOf(fare).getResultIntent().getSerializableExtra("driverPreference")).getCity_Id());
    }

    /** Opens the preference form with the given view, fills it and hands its result back to the list. */
    private static void addOrEdit(Activity prefs, View opener, String city, String fare) {
        // The opener is either the add button or a row container, so the same helper covers both
        // adds and edits.
        opener.performClick();
        Activity form = AppDriver.follow();
        if (city != null) {
            AppDriver.tap(form, R.id.textViewCity);
            AppDriver.pick(city);
        }
        AppDriver.type(form, R.id.editTextFare, fare);
        AppDriver.tap(form, R.id.textViewAddUpdate);
        assertTrue(form.isFinishing());
        // The form's result is passed to the list by hand, with the form's starting intent, result
        // code and data, since under Robolectric a finishing activity's result does not reach its
        // caller on its own; settle then lets the list rebind.
        shadowOf(prefs).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppDriver.settle();
    }

    private static RecyclerView list(Activity prefs) {
        return prefs.findViewById(R.id.recyclerViewPreferences);
    }

    static View row(Activity screen, int position, int id) {
        RecyclerView list = null;
        // The first of the three list ids that the screen has is used, so screens other than
        // preferences can reach their rows too.
        for (int listId : new int[]{R.id.recyclerViewPreferences, R.id.recyclerViewVehicles, R.id.recyclerViewHistory})
            if (list == null)
                list = screen.findViewById(listId);
        // The row must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null and this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Opens the screen that a view of the given screen starts. */
    static Activity open(Activity screen, int id) {
        AppDriver.tap(screen, id);
        return AppDriver.follow();
    }

    /**
     * Only Email and _Password are set, the two properties driverHome reads, so the account must
     * already exist at the server.
     */
    static JsonObject seededDriver() {
        JsonObject driver = new JsonObject();
        driver.addProperty("Email", "driver@example.com");
        driver.addProperty("_Password", "driver123");
        return driver;
    }

    /** From the app's start, logs the driver in and returns the driver's home. */
    static Activity driverHome(JsonObject driver) {
        // Launches the app, taps the start entry, then logs in with the driver's e-mail and
        // password; the assert fails if login leads anywhere but the driver home.
        Activity home = AppDriver.login(open(AppDriver.launch(), R.id.textViewStartAdventure),
                driver.get("Email").getAsString(), driver.get("_Password").getAsString());
        assertTrue(home instanceof DriverHomeScreen);
        return home;
    }

    /** Registers a new driver at the server and verifies the e-mail with the code the server sends. */
    static JsonObject newDriver() {
        JsonObject driver = AppDriver.newUser("SignInType", "1", "FirstName", "New", "LastName", "Driver");
        // The password is kept on the returned object under _Password so that driverHome can log
        // in with it.
        driver.addProperty("_Password", "secret1");
        return driver;
    }
}
