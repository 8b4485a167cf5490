package com.bravero.diccionario;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Shows a preference's value as its summary; a list shows the label of the chosen entry.
 */
class SummaryChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        String text = value.toString();
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            int index = list.findIndexOfValue(text);
            // A value with no matching entry gives index -1 and clears the summary rather than
            // indexing out of range.
            preference.setSummary(index >= 0 ? list.getEntries()[index] : null);
        } else {
            preference.setSummary(text);
        }
        // True lets the preference store the new value.
        return true;
    }
}
