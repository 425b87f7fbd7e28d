// Stand-in for Google Play services' MapsInitializer (the maps library needs the Google Play
// services app): the stand-in maps need no set-up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
