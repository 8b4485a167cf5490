/*
 * Drives the main activity against a local HTTP definitions server. A new server is started before
 * each test and closed after it, and its search address is written into VentanaPrincipal's static
 * searchUrl so that online lookups reach it. The first test follows one lookup from the title
 * toggle through the progress dialog, the shown page, the history list and the two SQLite tables.
 * It then checks that a definition row is reused, that a word the server does not know adds
 * nothing, and that an untitled page is stored. The row and md5 helpers turn query results and
 * page text into the strings the assertions compare.
 */
package com.ralrezo.diccionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.bravero.dicclaw.R;
import com.bravero.dictionary.db.DictionaryOpenHelper;
import com.bravero.dictionary.db.DictionaryStore;
import definitions.DefinitionsService;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    private DefinitionsService service;

    @Before
    public void startService() throws Exception {
        service = new DefinitionsService();
        // The server binds port 0, so its port differs on each run; this must be set before
        // Driver.start so that the activity builds its request URLs from it.
        VentanaPrincipal.searchUrl = service.searchUrl();
    }

    @After
    public void stopService() {
        service.close();
    }

    @Test
    public void withNoResultTheTitleSwitchFetchesTheCurrentWordStoresShowsAndAddsItToHistory() throws Exception {
        VentanaPrincipal a = Driver.start();
        VentanaPrincipal.currentWord = "ordenador";
        // Clicking the title toggle with a current word and no result is expected to fetch that
        // word online, with a ProgressDialog shown while the fetch runs.
        a.titleToggle.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        Driver.waitShown("procesa datos");
        // Waiting for the history list as well as the shown text lets the database assertions
        // below run after the word has been recorded.
        Driver.waitFor(() -> !VentanaPrincipal.historyWords.isEmpty());
        assertEquals("ordenador", VentanaPrincipal.historyWords.get(0).getWord());
        assertFalse(progress.isShowing());
        assertEquals("GET", service.lastMethod());
        String page = DefinitionsService.page("ordenador");
        SQLiteDatabase db = new DictionaryOpenHelper(a).getReadableDatabase();
        // Columns are palabra, correcto and refid; refid 1 points at the definicion row whose id
        // is checked next.
        assertEquals("ordenador|ordenador|1", row(db, "SELECT palabra, correcto, refid FROM palabras"));
        // The md5 column is checked as upper-case hex of the UTF-8 page, built the same way as
        // md5() below.
        assertEquals("1|" + md5(page) + "|" + page, row(db, "SELECT id, md5, html FROM definicion"));

        // A second word whose page has the same title reuses that definition.
        a.currentResult = null;
        VentanaPrincipal.currentWord = "computadora";
        // The server answers computadora with the page titled ordenador, so its new palabras row
        // gets refid 1 and no second definicion row is written.
        a.showCachedResult();
        Driver.waitFor(() -> VentanaPrincipal.historyWords.size() == 2);
        assertEquals("computadora|1", row(db, "SELECT palabra, refid FROM palabras WHERE palabra = 'computadora'"));
        assertEquals("1", row(db, "SELECT count(*) FROM definicion"));

        // A word the service does not know shows not found and stores nothing.
        a.currentResult = null;
        VentanaPrincipal.currentWord = "zzz";
        a.showCachedResult();
        Driver.waitShown(a.getString(R.string.txtNotFoundDef));
        // The count stays at the two earlier rows, ordenador and computadora, so the not-found
        // page stored nothing.
        assertEquals("2", row(db, "SELECT count(*) FROM palabras"));
        assertEquals(2, VentanaPrincipal.historyWords.size());

        // A page with no title is stored under the word itself.
        DictionaryStore.insertWord("raton", "<meta name=\"ralrezo\" content=\"ralrezo\"><p>x</p>", true);
        // With no title, correcto falls back to the word itself, and a second definicion row with
        // id 2 is written.
        assertEquals("raton|2", row(db, "SELECT correcto, refid FROM palabras WHERE palabra = 'raton'"));
    }

    @Test
    public void withNoCurrentWordTheNotFoundPageShowsAndCancelClosesTheProgress() {
        VentanaPrincipal a = Driver.start();
        VentanaPrincipal.currentWord = null;
        a.titleToggle.performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.text_loading), org.robolectric.Shadows.shadowOf(progress).getMessage());
        // Cancelling through the negative button is expected to dismiss the progress dialog, show
        // the not-found page and leave history empty.
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Driver.waitFor(() -> !progress.isShowing());
        Driver.waitShown(a.getString(R.string.txtNotFoundDef));
        assertTrue(VentanaPrincipal.historyWords.isEmpty());
    }

    /**
     * Reads only the first row of the result and joins its columns with "|". For example, palabra
     * "raton" and refid 2 give "raton|2". The cursor is closed by try-with-resources.
     */
    private static String row(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) sb.append(i > 0 ? "|" : "").append(c.getString(i));
            return sb.toString();
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 drops leading zero bytes, so %032X pads the hex back to 32
        // digits; the upper-case X matches the stored form.
        return String.format("%032X", new BigInteger(1, digest));
    }
}
