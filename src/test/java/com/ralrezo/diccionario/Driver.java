package com.ralrezo.diccionario;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Drives VentanaPrincipal as a user would, waiting on its threads and the main looper. */
final class Driver {
    private Driver() {
    }

    /** Starts the main screen and waits until the word index is loaded and listed. */
    static VentanaPrincipal start() {
        return start(Robolectric.buildActivity(VentanaPrincipal.class));
    }

    static VentanaPrincipal start(ActivityController<VentanaPrincipal> controller) {
        // As in a new process: the lists are read from the preferences again.
        VentanaPrincipal.historyWords = null;
        VentanaPrincipal.favoriteWords = null;
        VentanaPrincipal.currentWord = null;
        VentanaPrincipal.showTitles = false;
        VentanaPrincipal a = controller.setup().get();
        // Ready when v1 is stored, history read, suggestions listed and the main layout visible
        // and fully opaque.
        waitFor(() -> a.dictPrefs.getString("v1", null) != null && VentanaPrincipal.historyWords != null
                && a.definitionList.getCount() > 0 && a.mainLayout.getVisibility() == android.view.View.VISIBLE && a.mainLayout.getAlpha() == 1f);
        return a;
    }

    /** Idles the main looper, advancing its clock in small steps, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // A wall-clock limit, since the activity's worker threads run in real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advancing the looper clock lets delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Gives the worker threads time between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle so work posted together with the condition also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The main web view's last load, or null before any. */
    static ShadowWebView.LoadDataWithBaseURL lastLoad() {
        return shadowOf(VentanaPrincipal.webView).getLastLoadDataWithBaseURL();
    }

    /** The HTML the main web view was last given. */
    static String shown() {
        ShadowWebView.LoadDataWithBaseURL last = lastLoad();
        // Empty rather than null, so contains checks work before any load.
        return last == null || last.data == null ? "" : last.data;
    }

    /** Waits until the web view shows a page holding the text. */
    static void waitShown(String text) {
        waitFor(() -> shown().contains(text));
    }

    /**
     * Types the word into the search field and presses Enter; waits until the look-up has ended:
     * the not-found page is shown, or the word's page is shown and the word ends the history.
     */
    static void lookUp(VentanaPrincipal a, String word) {
        ShadowWebView.LoadDataWithBaseURL before = lastLoad();
        VentanaPrincipal.searchField.setText(word);
        VentanaPrincipal.searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Compared by identity: any new load counts, even one with the same HTML.
        waitFor(() -> lastLoad() != before);
        if (!shown().contains(a.getString(com.bravero.dicclaw.R.string.txtNotFoundDef))) {
            // History and lastQuery hold the lowercased word.
            String key = word.toLowerCase();
            waitFor(() -> key.equals(a.lastQuery) && !VentanaPrincipal.historyWords.isEmpty()
                    && key.equals(last(VentanaPrincipal.historyWords).getWord()));
        }
    }

    static <T> T last(java.util.List<T> list) {
        return list.get(list.size() - 1);
    }
}
