/*
 * Exercises the favourites and history lists through the main screen: adding with the star,
 * opening a word from either tab, and removing rows. It checks that both lists are saved to the
 * DICCIONARIO preferences on pause and read back on the next start, and that a gzip JSON backup is
 * exported and imported through confirmation dialogs. It also checks the stored format that
 * DictionaryStore writes. The helpers build entries, read row text from fresh adapter views and
 * answer the newest dialog.
 */
package com.ralrezo.diccionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.bravero.dicclaw.R;
import com.bravero.dictionary.db.DictionaryStore;
import com.bravero.model.WordEntry;
import com.bravero.utilidades.DictionaryBackup;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test starts through Driver, which first clears the static lists, so no test sees another's
 * words.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void theStarAddsTheShownWordOnceAndTheFavouritesTabShowsAndRemovesIt() {
        ActivityController<VentanaPrincipal> controller = Robolectric.buildActivity(VentanaPrincipal.class);
        VentanaPrincipal a = Driver.start(controller);
        Driver.lookUp(a, "casa");
        a.favoriteImage.performClick();
        // The second click must not add a duplicate: one entry remains and the icon stays on.
        a.favoriteImage.performClick();
        assertEquals(List.of("casa"), words(VentanaPrincipal.favoriteWords));
        assertEquals(DisplayConfig.starOnIcon, shadowOf(a.favoriteImage.getDrawable()).getCreatedFromResId());

        ListView favourites = a.findViewById(R.id.lista_favoritos);
        assertEquals("casa", rowText(favourites, 0));
        Driver.lookUp(a, "sol");
        // Tab 2 is favourites; a row click there must show the word and switch back to tab 0.
        a.tabHost.setCurrentTab(2);
        shadowOf(favourites).performItemClick(0);
        Driver.waitShown("<title>casa</title>");
        assertEquals(0, a.tabHost.getCurrentTab());

        // Pausing writes both lists as comma-terminated word strings.
        controller.pause();
        SharedPreferences prefs = a.getSharedPreferences("DICCIONARIO", 0);
        assertEquals("casa,", prefs.getString("FAVORITOS", null));
        assertEquals("casa,sol,", prefs.getString("HISTORIAL", null));
        // Driver.start clears the statics, so these lists can only come from the preferences just
        // written.
        VentanaPrincipal next = Driver.start();
        assertEquals(List.of("casa"), words(VentanaPrincipal.favoriteWords));
        assertEquals(List.of("casa", "sol"), words(VentanaPrincipal.historyWords));

        ListView nextFavourites = next.findViewById(R.id.lista_favoritos);
        // A fresh row carries a FavoriteRemoveListener for position 0, whose click removes the
        // word from storage and from the list.
        nextFavourites.getAdapter().getView(0, null, nextFavourites).findViewById(R.id.remove).performClick();
        assertTrue(VentanaPrincipal.favoriteWords.isEmpty());
        // Removing also drops the key named after the word, which holds its HTML.
        assertFalse(prefs.contains("casa"));
    }

    @Test
    public void historyListsEachWordOnceShowsARowAndRemovesIt() {
        VentanaPrincipal a = Driver.start();
        Driver.lookUp(a, "casa");
        Driver.lookUp(a, "sol");
        Driver.lookUp(a, "casa");
        // Looking up casa again moves it to the end instead of adding it twice.
        assertEquals(List.of("sol", "casa"), words(VentanaPrincipal.historyWords));
        ListView history = a.findViewById(R.id.lista_historial);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("sol", rowText(history, 0));

        // Tab 1 is history, and a row click there also returns to tab 0.
        a.tabHost.setCurrentTab(1);
        shadowOf(history).performItemClick(0);
        Driver.waitShown("<title>sol</title>");
        assertEquals(0, a.tabHost.getCurrentTab());

        history.getAdapter().getView(0, null, history).findViewById(R.id.remove).performClick();
        assertEquals(List.of("casa"), words(VentanaPrincipal.historyWords));
    }

    @Test
    public void aHistoryRowWithAnEmptyWordOrHtmlIsDroppedWhenClicked() {
        VentanaPrincipal a = Driver.start();
        // Rows go straight into the static list, one with a blank word and one with blank HTML.
        VentanaPrincipal.historyWords.add(entry(" ", "<p>x</p>"));
        VentanaPrincipal.historyWords.add(entry("luna", " "));
        ListView history = a.findViewById(R.id.lista_historial);
        // Position 1 goes first; removing position 0 first would leave no row at position 1.
        shadowOf(history).performItemClick(1);
        shadowOf(history).performItemClick(0);
        assertTrue(VentanaPrincipal.historyWords.isEmpty());
        assertEquals("", Driver.shown());
    }

    @Test
    public void exportWritesBothListsAfterYesAndImportReadsThemBack() throws Exception {
        VentanaPrincipal a = Driver.start();
        Driver.lookUp(a, "casa");
        a.favoriteImage.performClick();
        Driver.lookUp(a, "gato");
        a.favoriteImage.performClick();
        // The export target, read back below as gzip-compressed JSON.
        File backup = new File(Environment.getExternalStorageDirectory(), "backupDic.bak");

        a.findViewById(R.id.btnExportarData).performClick();
        // Declining must write no file.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(backup.exists());
        a.findViewById(R.id.btnExportarData).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.msgBackupSuccess),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The object holds arrays fav and hist, each of objects with a word field, in list order.
        JSONObject json = new JSONObject(gunzip(backup));
        assertEquals(2, json.getJSONArray("fav").length());
        assertEquals("gato", json.getJSONArray("hist").getJSONObject(1).getString("word"));

        VentanaPrincipal.favoriteWords.clear();
        VentanaPrincipal.historyWords.clear();
        ShadowToast.reset();
        a.findViewById(R.id.btnImportarData).performClick();
        // The import button only asks; nothing is restored before the answer.
        assertNull(ShadowToast.getTextOfLatestToast());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Success restore", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("casa", "gato"), words(VentanaPrincipal.favoriteWords));
        assertEquals(List.of("casa", "gato"), words(VentanaPrincipal.historyWords));
        assertEquals("gato", rowText(a.findViewById(R.id.lista_favoritos), 1));
        assertEquals(a.getString(R.string.msgRestoreSuccess),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void restoringWithNoBackupFileChangesNothing() {
        VentanaPrincipal a = Driver.start();
        Driver.lookUp(a, "luna");
        a.findViewById(R.id.btnImportarData).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("luna"), words(VentanaPrincipal.historyWords));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Called directly with no backup file present, restoreBackup throws JSONException; through
        // the button, the same case shows no toast and leaves the list as it was.
        assertThrows(JSONException.class, () -> DictionaryBackup.restoreBackup(a.prefs));
    }

    @Test
    public void storedListsKeepEachWordsHtmlUnderItsOwnKeyAndSkipEmptyWords() throws Exception {
        // The lists under test then use a separate preferences file, T.
        Driver.start();
        SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("T", 0);
        ArrayList<WordEntry> list = new ArrayList<>(List.of(entry("mar", "<p>m</p>"), entry("", "<p>e</p>"),
                entry("sol", "<p>s</p>")));
        // saveHistory skips the entry with an empty word and stores each other word's HTML under
        // the word itself.
        DictionaryStore.saveHistory(prefs, list);
        assertEquals("mar,sol,", prefs.getString("HISTORIAL", null));
        assertEquals("<p>s</p>", prefs.getString("sol", null));
        // With its HTML key gone, loadHistory drops mar.
        prefs.edit().remove("mar").commit();
        DictionaryStore.loadHistory(prefs);
        assertEquals(List.of("sol"), words(VentanaPrincipal.historyWords));
        // The JSON export skips the empty word too.
        assertEquals(2, DictionaryBackup.toJsonArray(list).length());
    }

    /**
     * Clicks a button of the newest dialog; waitFor with a condition already true just idles the
     * main looper for 100 ms, so the click's follow-up runs.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        Driver.waitFor(() -> true);
    }

    static WordEntry entry(String word, String html) {
        WordEntry e = new WordEntry();
        e.setWord(word);
        e.setHtml(html);
        return e;
    }

    static List<String> words(List<WordEntry> entries) {
        List<String> words = new ArrayList<>();
        for (WordEntry e : entries) words.add(e.getWord());
        return words;
    }

    /**
     * Builds a new row with no view to reuse, so the text comes from the adapter's data rather
     * than from a row on screen.
     */
    private static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.txt_nombre)).getText().toString();
    }

    /**
     * Reads the whole backup, inflated, as UTF-8 text.
     */
    private static String gunzip(File file) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(file))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
