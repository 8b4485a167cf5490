package com.google.android.gms.common;

import android.content.Context;

/** Stand-in for the Google Play services availability check: it answers 0, available. */
public class g {
    public static int a(Context context) {
        return 0;
    }
}
