// Stand-in for Google Play services' GeoDataApi (the old Places API needs the Google Play services
// app): looks each place id up at the place-details web service (the base URL comes from the
// "gosolo.google" system property, by default the stand-in server on this machine) on a background
// thread, and delivers the PlaceBuffer on the main thread once the client is connected.
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class GeoDataApi {
    private static final int STATUS_OK = 0;
    private static final int STATUS_NETWORK_ERROR = 7;

    GeoDataApi() {
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
        final PendingResult<PlaceBuffer> pendingResult = new PendingResult<>(client);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PlaceBuffer places = fetch(placeIds);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        pendingResult.setResult(places);
                    }
                });
            }
        }).start();
        return pendingResult;
    }

    /** Unknown ids are left out; a failed request fails the whole lookup. */
    private static PlaceBuffer fetch(String[] placeIds) {
        String base = System.getProperty("gosolo.google", "http://127.0.0.1:8080/");
        List<Place> places = new ArrayList<>();
        try {
            for (String placeId : placeIds) {
                URL url = new URL(base + "maps/api/place/details/json?placeid=" + URLEncoder.encode(placeId, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                String body;
                try (InputStream in = connection.getInputStream()) {
                    Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                    body = scanner.hasNext() ? scanner.next() : "";
                } finally {
                    connection.disconnect();
                }
                JSONObject json = new JSONObject(body);
                if ("OK".equals(json.optString("status"))) {
                    JSONObject location = json.getJSONObject("result").getJSONObject("geometry").getJSONObject("location");
                    places.add(new Place(new LatLng(location.getDouble("lat"), location.getDouble("lng"))));
                }
            }
        } catch (IOException | JSONException e) {
            return new PlaceBuffer(new Status(STATUS_NETWORK_ERROR), new ArrayList<Place>());
        }
        return new PlaceBuffer(new Status(STATUS_OK), places);
    }
}
