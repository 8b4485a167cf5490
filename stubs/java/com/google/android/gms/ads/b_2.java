package com.google.android.gms.ads;

/** Stand-in for a Google Mobile Ads request; it carries nothing. */
public class b_2 {
}
