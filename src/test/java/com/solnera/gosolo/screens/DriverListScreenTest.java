/*
 * Sets up drivers at the server with driver, logs a tourist in, opens the road-trip list and
 * checks the RoutesAdapter data, with one row for each preference of an available driver. The
 * tests cover filtering by the origin and destination picked in the filter panel, sorting by fare
 * and showing no "null" name. tag makes each test's driver names unique, so assertions pick out
 * this test's rows among any other drivers already listed. driverList, tapRoute, driver and tag
 * are package-visible for other screen tests.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.RoutesAdapter;
import com.solnera.gosolo.model.Routes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J11: the road-trip tile lists the routes of available drivers, filtered by city and sorted by fare. */
@RunWith(RobolectricTestRunner.class)
public class DriverListScreenTest {

    @Test
    public void filtersRoutesByOriginAndDestination() {
        String name = "Gul" + tag();
        driver(name, "Gilgit", true, "[{\"CityName\":\"Hunza\",\"Fare\":\"3100\"},{\"CityName\":\"Skardu\",\"Fare\":\"7900\"}]");
        Activity list = driverList("tourist@example.com", "tourist123");
        // containsAll rather than equals, since other drivers' routes can be listed as well.
        assertTrue(rows(list).containsAll(List.of(name + " Driver, Gilgit → Hunza 3100", name + " Driver, Gilgit → Skardu 7900")));
        View filters = list.findViewById(R.id.relativeLayoutFiltersContainer);
        // imageViewRight shows the filter panel; picking a destination hides it again.
        AppDriver.tap(list, R.id.imageViewRight);
        assertEquals(View.VISIBLE, filters.getVisibility());

        AppDriver.tap(list, R.id.textViewCityFrom);
        AppDriver.pick("Gilgit");
        AppDriver.tap(list, R.id.textViewCityDestination);
        AppDriver.pick("Skardu");
        assertEquals(View.GONE, filters.getVisibility());
        assertTrue(rows(list).contains(name + " Driver, Gilgit → Skardu 7900"));
        for (String row : rows(list))
            assertTrue(row, row.matches(".*, (Gilgit|Anywhere) → (Skardu|Anywhere) \\d+"));

        AppDriver.tap(list, R.id.imageViewRight);
        AppDriver.tap(list, R.id.textViewCityFrom);
        AppDriver.pick("Islamabad");
        AppDriver.tap(list, R.id.textViewCityDestination);
        // No route goes from Islamabad to Islamabad, so the empty message shows in place of the
        // list.
        AppDriver.pick("Islamabad");
        assertEquals(View.VISIBLE, list.findViewById(R.id.textViewNoRecord).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.recyclerViewRoutes).getVisibility());
    }

    @Test
    public void availableDriversGiveOneRowPerPreferenceSortedByFare() {
        String tag = tag();
        // Ali's two preferences become two rows, and Cyrus is unavailable, so his fare of 100 must
        // not appear.
        driver("Ali" + tag, "Hunza", true, "[{\"CityName\":\"Skardu\",\"Fare\":\"9000\"},{\"CityName\":\"Gilgit\",\"Fare\":\"2500\"}]");
        driver("Bano" + tag, "Hunza", true, "[{\"CityName\":\"Islamabad\",\"Fare\":\"4000\"}]");
        driver("Cyrus" + tag, "Hunza", false, "[{\"CityName\":\"Gilgit\",\"Fare\":\"100\"}]");
        Activity list = driverList("tourist@example.com", "tourist123");
        AppDriver.tap(list, R.id.imageViewRight);
        AppDriver.tap(list, R.id.textViewCityFrom);
        AppDriver.pick("Hunza");

        List<String> mine = new ArrayList<>();
        // Starting at Integer.MIN_VALUE lets the first fare pass the ascending check.
        int fare = Integer.MIN_VALUE;
        for (Routes route : adapter(list).getData()) {
            assertTrue(fare <= Integer.parseInt(route.getDriverPreference().getFare()));
            fare = Integer.parseInt(route.getDriverPreference().getFare());
            if (route.getDriver().getFirstName().endsWith(tag))
                mine.add(route.getDriver().getFirstName() + " " + route.getDriverPreference().getCityName() + " " + fare);
        }
        // Sorting by fare puts Bano's 4000 between Ali's 2500 and 9000.
        assertEquals(List.of("Ali" + tag + " Gilgit 2500", "Bano" + tag + " Islamabad 4000", "Ali" + tag + " Skardu 9000"), mine);
    }

    @Test
    public void aDriverWithNoFirstOrLastNameShowsNoNullName() {
        // The backend takes a registration without names; its full name is empty then.
        String id = AppDriver.newUser("SignInType", "1").get("Id").getAsString();
        // The account registered with sign-in type 1 and no names gets a route, so it is listed as
        // an available driver.
        AppDriver.call("SET_DRIVER_ROUTE", "Driver_Id", id, "CurrentLocationCityName", "Gilgit", "IsAvailable", true,
                "Preferences", "[{\"CityName\":\"Hunza\",\"Fare\":\"3100\"}]");
        Activity list = driverList("tourist@example.com", "tourist123");
        // A null first name matches this driver's route through Objects.equals in tapRoute.
        Activity ride = tapRoute(list, null, "Hunza");
        assertFalse(AppDriver.texts(list.findViewById(R.id.recyclerViewRoutes)).contains("null null"));
        // The ride screen shows an empty name for the driver rather than the text "null".
        assertEquals("", ((TextView) ride.findViewById(R.id.textViewDriverName)).getText().toString());
    }

    static String tag() {
        // The nanosecond clock in base 36 gives a short suffix that differs between calls.
        return Long.toString(System.nanoTime(), 36);
    }

    /** Logs in (with a new Facebook account when email is null), taps the road-trip tile and waits for the routes. */
    static Activity driverList(String email, String password) {
        Activity home = email == null ? AppDriver.facebookLogin() : AppDriver.login(email, password);
        AppDriver.tap(home, R.id.imageViewRoadTrip);
        Activity list = AppDriver.follow();
        assertTrue(list instanceof DriverListScreen);
        // The swipe refresh stops spinning once the routes have loaded.
        AppDriver.waitFor("the routes", () -> !((SwipeRefreshLayout) list.findViewById(R.id.srlRoutes)).isRefreshing());
        return list;
    }

    /** Taps the row of this driver's route, as a user scrolling to it would; returns the screen it opens. */
    static Activity tapRoute(Activity list, String firstName, String city) {
        List<Routes> routes = adapter(list).getData();
        for (int i = 0; i < routes.size(); i++)
            if (Objects.equals(routes.get(i).getDriver().getFirstName(), firstName) && routes.get(i).getDriverPreference().getCityName().equals(city)) {
                RecyclerView recyclerView = list.findViewById(R.id.recyclerViewRoutes);
                // The row's view holder exists only once the row is bound, so the list scrolls to
                // it and settles before the holder is looked up.
                recyclerView.scrollToPosition(i);
                AppDriver.settle();
                recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.relativeLayoutContainer).performClick();
                return AppDriver.follow();
            }
        // Reached only when no route has this first name and city.
        throw new AssertionError("no route of " + firstName + " to " + city);
    }

    private static RoutesAdapter adapter(Activity list) {
        return (RoutesAdapter) ((RecyclerView) list.findViewById(R.id.recyclerViewRoutes)).getAdapter();
    }

    /** The rows as they show: name, location → destination, fare. */
    private static List<String> rows(Activity list) {
        List<String> rows = new ArrayList<>();
        for (Routes route : adapter(list).getData())
            rows.add(route.getDriver().getFirstName() + " " + route.getDriver().getLastName() + ", " + route.getCurrentLocation()
                    + " → " + route.getDriverPreference().getCityName() + " " + route.getDriverPreference().getFare());
        return rows;
    }

    /** A new driver with a route, set up at the server as the driver's own app would; returns the id. */
    static String driver(String firstName, String city, boolean available, String preferences) {
        // Registers through EXTERNAL_LOGIN with the first name as userId; the returned Id is used
        // in the next two calls.
        String id = AppDriver.call("EXTERNAL_LOGIN", "userId", firstName).get("Id").getAsString();
        // LastName is always Driver, which rows shows after the first name.
        AppDriver.call("UPDATE_PROFILE_WITHOUT_IMAGE", "Id", id, "FirstName", firstName, "LastName", "Driver");
        AppDriver.call("SET_DRIVER_ROUTE", "Driver_Id", id, "CurrentLocationCityName", city,
                "IsAvailable", available, "Preferences", preferences);
        return id;
    }
}
