package com.ralrezo.diccionario;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list of its own and never adds their
 * indicator views; this empty shadow, registered in robolectric.properties, lets Android's real
 * TabHost and TabSpec run instead.
 */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {

    /**
     * TabSpec gets its own empty shadow so its real methods run too.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
