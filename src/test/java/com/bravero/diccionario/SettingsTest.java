/*
 * Starts the settings screen under Robolectric and checks that each preference begins with its
 * current value as summary. It then checks that invoking a preference's change listener rewrites
 * the summary: a list preference shows the label of the matching entry, and a text preference
 * shows the value itself.
 */
package com.bravero.diccionario;

import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    @SuppressWarnings("deprecation")
    public void eachPreferenceShowsItsValueAsSummaryAndAChangeUpdatesIt() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Usuario", settings.findPreference("example_text").getSummary().toString());
        assertEquals("Nunca", settings.findPreference("example_list").getSummary().toString());
        assertEquals("content://settings/system/notification_sound",
                settings.findPreference("notifications_new_message_ringtone").getSummary().toString());
        ListPreference sync = (ListPreference) settings.findPreference("sync_frequency");
        assertEquals("1 hora", sync.getSummary().toString());
        // Calling the listener directly sets only the summary; findIndexOfValue matches value 15
        // to its label.
        sync.getOnPreferenceChangeListener().onPreferenceChange(sync, "15");
        assertEquals("15 minutos", sync.getSummary().toString());
        settings.findPreference("example_text").getOnPreferenceChangeListener().onPreferenceChange(settings.findPreference("example_text"), "Ana");
        assertEquals("Ana", settings.findPreference("example_text").getSummary().toString());
    }
}
