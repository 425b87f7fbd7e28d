package com.solnera.gosolo.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.MapView;

/**
 * The map of the ride request screen, placed in its layout. The screen forwards onCreate,
 * onResume, onPause and onDestroy to it.
 */
public class CustomMapView extends MapView {

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
