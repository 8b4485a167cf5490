package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads request builder; a() builds the request. */
public class d_2 {
    public b_2 a() {
        return new b_2();
    }
}
