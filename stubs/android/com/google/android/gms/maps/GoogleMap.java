// Stand-in for Google Play services' GoogleMap (the maps library needs the Google Play services
// app): keeps the camera position; a camera move takes effect at once and then reports the camera
// idle, to a listener set later if none heard it yet (as one set during the real camera animation
// would). Draws no tiles and no my-location layer.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraIdleListener onCameraIdleListener;
    private boolean idleUnreported;

    GoogleMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No location layer is drawn.
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        idleUnreported = true;
        reportIdle();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
        reportIdle();
    }

    private void reportIdle() {
        if (idleUnreported && onCameraIdleListener != null) {
            idleUnreported = false;
            onCameraIdleListener.onCameraIdle();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
