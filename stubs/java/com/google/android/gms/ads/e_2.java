package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads banner size; a is the standard banner. */
public class e_2 {
    public static final e_2 a = new e_2();
}
