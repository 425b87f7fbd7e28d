// Stand-in for Google Play services' CameraPosition (the maps library is not served for the
// support library era): the point the map camera looks at and its zoom level.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
