/*
 * Checks the first start of VentanaPrincipal: three tabs, the drawer and banner views, and the
 * index loaded into one table per character from "_" to "z", 22 rows in all. It also checks the
 * two values saved in dictPrefs and the word list showing the "a" table. It then deletes "agua"
 * and starts again, to show that a second start keeps the existing tables rather than reloading
 * them.
 */
package com.ralrezo.diccionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import com.bravero.dicclaw.R;
import dict.data.format.IndexTables;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartLoadsTheIndexAndListsTheATableThenASecondStartDoesNotLoadAgain() {
        VentanaPrincipal a = Driver.start();
        TabHost tabs = a.findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
        assertNotNull(a.findViewById(R.id.drawer_layout));
        assertNotNull(a.findViewById(R.id.banner));

        int rows = 0;
        for (char c : "_abcdefghijklmnopqrstuvwxyz".toCharArray()) {
            // An empty prefix is expected to list every row of the table, so the sum over all 27
            // tables is the full index size.
            Cursor cursor = a.dictDb.queryWords(IndexTables.tableFor(c), "", 0);
            rows += cursor.getCount();
            cursor.close();
        }
        assertEquals(22, rows);
        // v1 holds the same 22 as the row count.
        assertEquals("22", a.dictPrefs.getString("v1", null));
        assertEquals("306", a.dictPrefs.getString("v2", null));
        // árbol comes after azul in the list.
        assertEquals(List.of("agua", "amigo", "animal", "azul", "árbol"), words(a));
        assertEquals(View.VISIBLE, a.definitionList.getVisibility());

        // The deleted row is a marker: had the second start reloaded the index, agua would be
        // back.
        a.dictDb.openDatabase().delete(IndexTables.tableFor('a'), "word = ?", new String[] { "agua" });
        VentanaPrincipal again = Driver.start();
        // Two idle seconds let any start-up work finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(again.progressDialog);
        assertEquals(List.of("amigo", "animal", "azul", "árbol"), words(again));
        assertFalse(again.dictDb.findOffsets(IndexTables.tableFor('a'), "agua") != null);
    }

    /**
     * Collects column 0 of each cursor row the list adapter returns, in list order.
     */
    static List<String> words(VentanaPrincipal a) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < a.definitionList.getCount(); i++) {
            words.add(((Cursor) a.definitionList.getItemAtPosition(i)).getString(0));
        }
        return words;
    }
}
