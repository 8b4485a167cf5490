package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads banner size. */
public class AdSize {
    /**
     * BANNER carries no size here, unlike the library's 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
