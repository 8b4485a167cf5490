/*
 * Looks words up on the main screen under Robolectric, starting with prefix suggestions while
 * typing, each read from the index table of the text's normalized first letter. It checks that a
 * tapped suggestion, Enter, the search button and the random-word menu each show a definition and
 * add it to history. It also covers an unknown and an empty query, and findOffsets called on the
 * index directly.
 */
package com.ralrezo.diccionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.List;
import com.bravero.dicclaw.R;
import dict.data.format.IndexTables;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {

    @Test
    public void typingListsTheWordsThatStartWithTheTextFromItsFirstLettersTable() {
        VentanaPrincipal a = Driver.start();
        // Suggestions come back sorted by word, all starting with the typed text.
        VentanaPrincipal.searchField.setText("c");
        Driver.waitFor(() -> StartTest.words(a).equals(List.of("casa", "cielo", "comer")));
        VentanaPrincipal.searchField.setText("co");
        Driver.waitFor(() -> StartTest.words(a).equals(List.of("comer")));
        // á normalizes to a, so árbol is read from table a, which dictIndexName then names.
        VentanaPrincipal.searchField.setText("ár");
        Driver.waitFor(() -> StartTest.words(a).equals(List.of("árbol")));
        assertEquals(IndexTables.tableFor('a'), a.dictIndexName);
        // The prefix is lowered before the query, so Lu still finds luna.
        VentanaPrincipal.searchField.setText("Lu");
        Driver.waitFor(() -> StartTest.words(a).equals(List.of("luna")));
        // ñ normalizes to n.
        VentanaPrincipal.searchField.setText("ñ");
        Driver.waitFor(() -> StartTest.words(a).equals(List.of("ñandú")));
    }

    @Test
    public void tappingASuggestionShowsADefinitionThatCrossesAChunkWholeAndAddsItToHistory() {
        VentanaPrincipal a = Driver.start();
        // Row 1 of the starting list is amigo; the closing tags checked below show its definition
        // was read to the end across chunks.
        shadowOf(a.definitionList).performItemClick(1);
        Driver.waitShown("<title>amigo</title>");
        assertTrue(Driver.shown().contains("relaci&oacute;n de afecto y confianza. Ejemplo: mi amigo me ayud&oacute;"
                + " a mudarme.</p></body></html>"));
        Driver.waitFor(() -> VentanaPrincipal.historyWords.size() == 1);
        assertEquals("amigo", VentanaPrincipal.historyWords.get(0).getWord());

        // An entry with no stored length takes the offsets that the index gives.
        a.searchFromInput("casa", new com.bravero.model.WordEntry());
        Driver.waitShown("Edificio para habitar");
    }

    @Test
    public void enterAndTheSearchButtonLookUpTheFieldAndAnUnknownWordShowsNotFound() {
        VentanaPrincipal a = Driver.start();
        Driver.lookUp(a, "tierra");
        assertTrue(Driver.shown().contains("Planeta que habitamos"));

        // Mixed case is lowered: the page title and the history both hold gato.
        VentanaPrincipal.searchField.setText("Gato");
        a.findViewById(R.id.img_buscar).performClick();
        Driver.waitShown("<title>gato</title>");
        Driver.waitFor(() -> "gato".equals(Driver.last(VentanaPrincipal.historyWords).getWord()));

        VentanaPrincipal.searchField.setText("xilofono");
        a.findViewById(R.id.img_buscar).performClick();
        Driver.waitShown(a.getString(R.string.txtNotFoundDef));
        // The unknown word adds nothing: history still holds tierra and gato.
        assertEquals(2, VentanaPrincipal.historyWords.size());
    }

    @Test
    public void anEmptyFieldStartsNoSearch() throws InterruptedException {
        VentanaPrincipal a = Driver.start();
        VentanaPrincipal.searchField.setText("");
        a.findViewById(R.id.img_buscar).performClick();
        VentanaPrincipal.searchField.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                android.view.KeyEvent.KEYCODE_ENTER));
        // Sleeping and idling would give a search, had one started, time to show a page; none may
        // appear.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", Driver.shown());
        assertTrue(VentanaPrincipal.historyWords.isEmpty());
    }

    @Test
    public void theRandomWordMenuShowsAnIndexWordOnTheSearchTab() {
        VentanaPrincipal a = Driver.start();
        // Started on the favourites tab to show that the menu switches back to tab 0.
        a.tabHost.setCurrentTab(2);
        shadowOf(a).clickMenuItem(R.id.MnuOpc1);
        Driver.waitFor(() -> !VentanaPrincipal.historyWords.isEmpty());
        String word = VentanaPrincipal.historyWords.get(0).getWord();
        Driver.waitFor(() -> word.equals(a.lastQuery));
        // The random word must sit in the table of its normalized first letter.
        char letter = dict.data.format.CharNormalizer.normalize(word.charAt(0));
        assertTrue(a.dictDb.findOffsets(IndexTables.tableFor(letter), word) != null);
        assertEquals(0, a.tabHost.getCurrentTab());
    }

    @Test
    public void findOffsetsGivesNullForAMissingWordAndThePositionOfAKnownOne() {
        VentanaPrincipal a = Driver.start();
        // findOffsets matches whole words, so the prefix cas gives null.
        assertNull(a.dictDb.findOffsets(IndexTables.tableFor('c'), "cas"));
        long[] casa = a.dictDb.findOffsets(IndexTables.tableFor('c'), "casa");
        // Offset and length of casa's definition in the unpacked run of the test data.
        assertEquals(1131, casa[0]);
        assertEquals(188, casa[1]);
    }
}
