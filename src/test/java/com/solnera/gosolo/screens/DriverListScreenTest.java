package com.solnera.gosolo.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.RoutesAdapter;
import com.solnera.gosolo.model.Routes;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J11: the road-trip tile lists the routes of available drivers, filtered by city and sorted by fare. */
@RunWith(RobolectricTestRunner.class)
public class DriverListScreenTest {

    @Test
    public void filtersRoutesByOriginAndDestination() throws Exception {
        String name = "Gul" + tag();
        driver(name, "Gilgit", true, "[{\"CityName\":\"Hunza\",\"Fare\":\"3100\"},{\"CityName\":\"Skardu\",\"Fare\":\"7900\"}]");
        Activity list = driverList("tourist@example.com", "tourist123");
        assertTrue(rows(list).containsAll(List.of(name + " Driver, Gilgit → Hunza 3100", name + " Driver, Gilgit → Skardu 7900")));
        View filters = list.findViewById(R.id.relativeLayoutFiltersContainer);
        AppDriver.tap(list, R.id.imageViewRight);
        assertEquals(View.VISIBLE, filters.getVisibility());

        AppDriver.tap(list, R.id.textViewCityFrom);
        pick("Gilgit");
        AppDriver.tap(list, R.id.textViewCityDestination);
        pick("Skardu");
        assertEquals(View.GONE, filters.getVisibility());
        assertTrue(rows(list).contains(name + " Driver, Gilgit → Skardu 7900"));
        for (String row : rows(list))
            assertTrue(row, row.matches(".*, (Gilgit|Anywhere) → (Skardu|Anywhere) \\d+"));

        AppDriver.tap(list, R.id.imageViewRight);
        AppDriver.tap(list, R.id.textViewCityFrom);
        pick("Islamabad");
        AppDriver.tap(list, R.id.textViewCityDestination);
        pick("Islamabad");
        assertEquals(View.VISIBLE, list.findViewById(R.id.textViewNoRecord).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.recyclerViewRoutes).getVisibility());
    }

    @Test
    public void availableDriversGiveOneRowPerPreferenceSortedByFare() throws Exception {
        String tag = tag();
        driver("Ali" + tag, "Hunza", true, "[{\"CityName\":\"Skardu\",\"Fare\":\"9000\"},{\"CityName\":\"Gilgit\",\"Fare\":\"2500\"}]");
        driver("Bano" + tag, "Hunza", true, "[{\"CityName\":\"Islamabad\",\"Fare\":\"4000\"}]");
        driver("Cyrus" + tag, "Hunza", false, "[{\"CityName\":\"Gilgit\",\"Fare\":\"100\"}]");
        Activity list = driverList("tourist@example.com", "tourist123");
        AppDriver.tap(list, R.id.imageViewRight);
        AppDriver.tap(list, R.id.textViewCityFrom);
        pick("Hunza");

        List<String> mine = new ArrayList<>();
        int fare = Integer.MIN_VALUE;
        for (Routes route : adapter(list).getData()) {
            assertTrue(fare <= Integer.parseInt(route.getDriverPreference().getFare()));
            fare = Integer.parseInt(route.getDriverPreference().getFare());
            if (route.getDriver().getFirstName().endsWith(tag))
                mine.add(route.getDriver().getFirstName() + " " + route.getDriverPreference().getCityName() + " " + fare);
        }
        assertEquals(List.of("Ali" + tag + " Gilgit 2500", "Bano" + tag + " Islamabad 4000", "Ali" + tag + " Skardu 9000"), mine);
    }

    static String tag() {
        return Long.toString(System.nanoTime(), 36);
    }

    /** Logs in (with Facebook when email is null), taps the road-trip tile and waits for the routes. */
    static Activity driverList(String email, String password) {
        Activity login = AppDriver.open(LoginScreen.class, new Intent());
        if (email == null) {
            AccessToken.setCurrentAccessToken(new AccessToken("token", "fb" + tag()));
            AppDriver.tap(login, R.id.loginButtonFacebook);
        } else {
            AppDriver.type(login, R.id.editTextEmail, email);
            AppDriver.type(login, R.id.editTextPassword, password);
            AppDriver.tap(login, R.id.textViewLogin);
        }
        AppDriver.waitFor("the login", () -> AppSharedPreferences.getSharedBooleanDefaultFalse(login, "isUserLoggedIn"));
        Activity home = AppDriver.follow();
        AppDriver.tap(home, R.id.imageViewRoadTrip);
        Activity list = AppDriver.follow();
        assertTrue(list instanceof DriverListScreen);
        AppDriver.waitFor("the routes", () -> !((SwipeRefreshLayout) list.findViewById(R.id.srlRoutes)).isRefreshing());
        return list;
    }

    /** Taps the row of this driver's route, as a user scrolling to it would; returns the screen it opens. */
    static Activity tapRoute(Activity list, String firstName, String city) {
        List<Routes> routes = adapter(list).getData();
        for (int i = 0; i < routes.size(); i++)
            if (routes.get(i).getDriver().getFirstName().equals(firstName) && routes.get(i).getDriverPreference().getCityName().equals(city)) {
                RecyclerView recyclerView = list.findViewById(R.id.recyclerViewRoutes);
                recyclerView.scrollToPosition(i);
                AppDriver.settle();
                recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.relativeLayoutContainer).performClick();
                return AppDriver.follow();
            }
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

    /** Taps the item with this text in the list dialog on top. */
    static void pick(String item) {
        ListView listView = ((AlertDialog) AppDriver.dialog()).getListView();
        for (int i = 0; i < listView.getAdapter().getCount(); i++)
            if (item.equals(String.valueOf(listView.getAdapter().getItem(i)))) {
                listView.performItemClick(null, i, i);
                AppDriver.settle();
                return;
            }
        throw new AssertionError("no item " + item);
    }

    /** A new driver with a route, set up at the server as the driver's own app would; returns the id. */
    static String driver(String firstName, String city, boolean available, String preferences) throws Exception {
        String id = call("EXTERNAL_LOGIN", "userId", firstName).getJSONObject("Result").getString("Id");
        call("UPDATE_PROFILE_WITHOUT_IMAGE", "Id", id, "FirstName", firstName, "LastName", "Driver");
        call("SET_DRIVER_ROUTE", "Driver_Id", id, "CurrentLocationCityName", city,
                "IsAvailable", String.valueOf(available), "Preferences", preferences);
        return id;
    }

    static JSONObject call(String service, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2)
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) new URL(AppDriver.SERVER + "api/" + service).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            JSONObject reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            assertEquals(reply.toString(), "Success", reply.getString("Message"));
            return reply;
        }
    }
}
