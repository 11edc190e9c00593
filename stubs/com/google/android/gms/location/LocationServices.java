/*
 * Stand-in for Google Play services' fused location (a device service that Robolectric and
 * plain Android lack): the client hands on to Android's own LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
