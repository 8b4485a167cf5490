package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner view (the ad service is not part of this project):
 * it takes its settings and a request, loads nothing and shows nothing.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
        // Always GONE here, unlike the library's AdView, which starts visible.
        setVisibility(GONE);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String id) {
    }

    /** No ad service, so nothing is shown. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
