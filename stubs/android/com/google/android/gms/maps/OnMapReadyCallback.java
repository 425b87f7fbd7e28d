// Stand-in for Google Play services' OnMapReadyCallback (the maps library is not served for the
// support library era).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
