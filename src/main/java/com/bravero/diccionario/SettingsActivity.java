/*
 * Shows the settings either as one scrolling screen or as a header list with one fragment per
 * group, chosen by isSimplePreferences. Before Honeycomb, or on any screen smaller than
 * extra-large, setupPreferences loads the general, notification and data-sync XML into the
 * activity's own screen, with a category title before the last two groups. Otherwise
 * onBuildHeaders loads the header list and each static fragment loads one XML. In both layouts the
 * same four keys go through bindPreferenceSummaryToValue, which attaches the shared static change
 * listener and calls it once with the stored value.
 */
package com.bravero.diccionario;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.bravero.dicclaw.R;

import java.util.List;

public class SettingsActivity extends PreferenceActivity {

    /**
     * One listener instance serves every bound preference in both layouts; it is static because
     * the static fragments reach it through the static bind method.
     */
    private static Preference.OnPreferenceChangeListener preferenceChangeListener = new SummaryChangeListener();

    /**
     * Setup waits until onCreate has finished, and setupPreferences adds nothing in the header
     * layout.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupPreferences();
    }

    private void setupPreferences() {
        if (isSimplePreferences(this)) {
            addPreferencesFromResource(R.xml.pref_general);

            // Each category is added before its XML is inflated, so the category title sits above
            // the preferences that XML appends to the screen.
            PreferenceCategory notificationsCategory = new PreferenceCategory(this);
            notificationsCategory.setTitle(R.string.pref_header_notifications);
            getPreferenceScreen().addPreference(notificationsCategory);
            addPreferencesFromResource(R.xml.pref_notification);

            PreferenceCategory dataSyncCategory = new PreferenceCategory(this);
            dataSyncCategory.setTitle(R.string.pref_header_data_sync);
            getPreferenceScreen().addPreference(dataSyncCategory);
            addPreferencesFromResource(R.xml.pref_data_sync);

            bindPreferenceSummaryToValue(findPreference("example_text"));
            bindPreferenceSummaryToValue(findPreference("example_list"));
            bindPreferenceSummaryToValue(findPreference("notifications_new_message_ringtone"));
            bindPreferenceSummaryToValue(findPreference("sync_frequency"));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onBuildHeaders(List<Header> target) {
        // Headers are loaded only in the header layout; in the simple layout the list stays empty
        // and the activity shows its own single screen.
        if (!isSimplePreferences(this)) {
            loadHeadersFromResource(R.xml.pref_headers, target);
        }
    }

    @Override
    public boolean onIsMultiPane() {
        // isSimplePreferences is false only on Honeycomb or later with an extra-large screen, so
        // this is true in exactly that case.
        return isXLargeScreen(this) && !isSimplePreferences(this);
    }

    private static boolean isXLargeScreen(Context context) {
        // screenLayout packs several fields; masking keeps only the size bits, and >= also accepts
        // any size constant above XLARGE.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * The value passed in the immediate call is read from the default SharedPreferences as a
     * String, with "" when the key has nothing stored yet.
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        preference.setOnPreferenceChangeListener(preferenceChangeListener);

        // Trigger the listener immediately with the preference's current value.
        preferenceChangeListener.onPreferenceChange(preference,
                PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
    }

    private static boolean isSimplePreferences(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || !isXLargeScreen(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);

            // Each fragment binds only the keys its own XML defines, the same keys
            // setupPreferences binds for that group.
            bindPreferenceSummaryToValue(findPreference("example_text"));
            bindPreferenceSummaryToValue(findPreference("example_list"));
        }

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class NotificationPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_notification);

            bindPreferenceSummaryToValue(findPreference("notifications_new_message_ringtone"));

        }

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class DataSyncPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_data_sync);

            bindPreferenceSummaryToValue(findPreference("sync_frequency"));
        }
    }

}
