// Stand-in for Google Play services' LocationServices (the location library needs the Google Play
// services app): the token to add to a GoogleApiClient.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api();

    private LocationServices() {
    }
}
