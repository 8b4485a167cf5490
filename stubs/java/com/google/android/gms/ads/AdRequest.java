package com.google.android.gms.ads;

/** Stand-in for a Google Mobile Ads request and its builder; the request carries nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
