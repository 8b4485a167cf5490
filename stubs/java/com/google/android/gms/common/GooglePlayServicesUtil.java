package com.google.android.gms.common;

import android.content.Context;

/** Stand-in for the Google Play services availability check: it answers 0, available. */
public class GooglePlayServicesUtil {
    /**
     * The context is ignored; the library inspects the device.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
