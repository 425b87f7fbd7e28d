// Stand-in for Google Play services' FusedLocationProviderClient (the location library needs the
// Google Play services app): the last location comes from Android's own LocationManager, so a run
// sets the device's location the ordinary Android way.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private final Activity activity;

    public FusedLocationProviderClient(Activity activity) {
        this.activity = activity;
    }

    /** Succeeds with the first last known location of GPS, network, then passive, or null. */
    public Task<Location> getLastLocation() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            if (location == null) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        return new Task<>(location);
    }
}
