package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner view (the ad service is not part of this project):
 * it takes its settings and a request, loads nothing and shows nothing.
 */
public class f extends View {

    public f(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdSize(e_2 size) {
    }

    public void setAdUnitId(String id) {
    }

    /** Load: no ad service, so nothing is shown. */
    public void a(b_2 request) {
    }

    /** Destroy. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Resume. */
    public void c() {
    }
}
