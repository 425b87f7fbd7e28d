// Stand-in for Google Play services' Places (the old Places API needs the Google Play services
// app): the token to add to a GoogleApiClient and the place lookup.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {
    public static final Api GEO_DATA_API = new Api();
    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
