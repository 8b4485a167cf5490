/*
 * Tests reading a definition in VentanaPrincipal under Robolectric. The cases cover theme menu
 * items and their saved preference, copying to the clipboard, the share dialog and its PNG file,
 * in-page app links, and the side drawer's controls. They also cover the two-press back exit, the
 * about page, processPage's rewriting of entries and TextHelper's word handling. Each test starts
 * the activity through Driver, and most first look a word up so that a page is shown; Driver.shown
 * and waitShown read the HTML the web view was given. The swipe helper fakes a drag from the left
 * edge to open the drawer.
 */
package com.ralrezo.diccionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import com.bravero.dicclaw.R;
import com.bravero.model.WordEntry;
import com.bravero.utilidades.TextHelper;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Test
    public void darkAndLightThemesRedrawTheShownWordAndAreKeptForTheNextStart() {
        VentanaPrincipal a = Driver.start();
        Driver.lookUp(a, "sol");
        // MnuOpc2 switches to the dark theme: the shown page is redrawn with #afafaf text on
        // #040404, and "1" is saved under TEMA in DICCIONARIO2.
        shadowOf(a).clickMenuItem(R.id.MnuOpc2);
        Driver.waitShown("<body text=\"#afafaf\" style=\"background-color:#040404;\">");
        assertEquals("1", a.getSharedPreferences("DICCIONARIO2", 0).getString("TEMA", null));
        // A fresh start reads the saved theme back into the static themeColors.
        VentanaPrincipal next = Driver.start();
        assertEquals("#040404", VentanaPrincipal.themeColors.backgroundColor);

        Driver.lookUp(next, "sol");
        // MnuOpc3 returns to the light theme, which is saved as "0"; the preferences file is
        // shared by name, so reading it through the first activity sees this write.
        shadowOf(next).clickMenuItem(R.id.MnuOpc3);
        Driver.waitShown("<body text=\"#000000\" style=\"background-color:#ffffff;\">");
        assertEquals("0", a.getSharedPreferences("DICCIONARIO2", 0).getString("TEMA", null));
    }

    @Test
    public void copyPutsThePlainTextOfTheDefinitionOnTheClipboard() {
        VentanaPrincipal a = Driver.start();
        Driver.lookUp(a, "mar");
        shadowOf(a).clickMenuItem(R.id.MnuOpc4);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the page text with its tags dropped, as a single line.
        assertEquals("mar mar amb. Masa de agua salada que cubre la mayor parte de la superficie de la Tierra.",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareShowsThePaperCopyAndItsOkButtonSavesAPngAndStartsTheChooser() {
        VentanaPrincipal a = Driver.start();
        // With no word shown yet, the share button opens no ShareImageDialog.
        a.findViewById(R.id.img_share).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareImageDialog);

        Driver.lookUp(a, "sol");
        a.findViewById(R.id.img_share).performClick();
        ShareImageDialog dialog = (ShareImageDialog) ShadowDialog.getLatestDialog();
        // The dialog's web view is given a paper-styled copy of the page, with the word as its
        // title and paper.jpg in its markup.
        String paper = shadowOf(dialog.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(paper.contains("<title>sol</title>") && paper.contains("paper.jpg"));
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());

        a.findViewById(R.id.img_share).performClick();
        dialog = (ShareImageDialog) ShadowDialog.getLatestDialog();
        // OK closes the dialog, saves a non-empty PNG in the public Downloads folder and starts a
        // chooser wrapping an ACTION_SEND whose stream is that file.
        dialog.okButton.performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), png.getParentFile());
        assertTrue(png.length() > 0);
    }

    @Test
    public void anAppLinkAsksToSearchItsWordAndYesShowsItWhileNoDoesNothing() {
        VentanaPrincipal a = Driver.start();
        Driver.lookUp(a, "casa");
        WebView web = VentanaPrincipal.webView;
        // App links are the spcxdic scheme followed by the word in Base64 without line wraps.
        String link = "spcxdic://" + Base64.encodeToString("hogar".getBytes(), Base64.NO_WRAP);
        // The web view client claims the link by returning true, and asks about it in an
        // AlertDialog whose message is the decoded word.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("hogar", shadowOf(ask).getMessage().toString());
        // The negative button leaves casa on screen; waitFor(() -> true) only lets pending work
        // run before the check.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Driver.waitFor(() -> true);
        assertTrue(Driver.shown().contains("<title>casa</title>"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        // The positive button looks up the linked word and shows its page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Driver.waitShown("<title>hogar</title>");

        ShadowAlertDialog.reset();
        // After the reset, an http link raises no dialog at all.
        a.handleHref("http://example.org/hogar");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theDrawerOpensBySwipeAndItsControlsChangeTitlesTextSizeAndTabs() {
        VentanaPrincipal a = Driver.start();
        Driver.lookUp(a, "luna");
        // Titles start off, so the shown page has no h1 heading.
        assertFalse(Driver.shown().contains("<h1>"));
        // Child 1 of the root layout is the drawer, which starts hidden.
        View drawer = a.rootLayout.getChildAt(1);
        assertEquals(View.GONE, drawer.getVisibility());
        // A drag from x=5, inside the left edge, to x=200 opens the drawer.
        swipe(a.rootLayout, 5, 200);
        assertEquals(View.VISIBLE, drawer.getVisibility());

        // The title toggle adds an h1 with the word, and a second click takes it away again.
        a.titleToggle.performClick();
        Driver.waitShown("<h1>luna</h1>");
        a.titleToggle.performClick();
        Driver.waitFor(() -> !Driver.shown().contains("<h1>"));

        // Text zoom follows 80 plus the seek bar's progress: 30 gives 110 and 5 gives 85.
        a.letterSeekBar.setProgress(30);
        assertEquals(110, VentanaPrincipal.webView.getSettings().getTextZoom());
        a.letterSeekBar.setProgress(5);
        assertEquals(85, VentanaPrincipal.webView.getSettings().getTextZoom());

        // Each drawer button selects its tab, paints it 0xFF31A2CA and closes the drawer, so the
        // loop reopens the drawer by swiping on every pass.
        int[] buttons = { R.id.btnTabHistorial, R.id.btnTabCerrar, R.id.btnTabBuscar };
        int[] tabs = { 1, 2, 0 };
        for (int i = 0; i < 3; i++) {
            swipe(a.rootLayout, 5, 200);
            a.findViewById(buttons[i]).performClick();
            assertEquals(tabs[i], a.tabHost.getCurrentTab());
            assertEquals(0xFF31A2CA, ((ColorDrawable) a.tabHost.getTabWidget().getChildAt(tabs[i]).getBackground()).getColor());
            assertEquals(View.GONE, drawer.getVisibility());
        }
    }

    @Test
    public void backShowsAHintAndASecondPressWithinTwoSecondsCloses() {
        VentanaPrincipal a = Driver.start();
        Driver.lookUp(a, "flor");
        // The first press only shows the hint toast and keeps the word list visible.
        a.onBackPressed();
        assertEquals(a.getString(R.string.key_back_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.definitionList.getVisibility());
        // Idling 2.1 s lets the two-second window lapse, so the next press again gives only the
        // hint; a press right after that finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutOpensTheBundledPage() {
        VentanaPrincipal a = Driver.start();
        shadowOf(a).clickMenuItem(R.id.MnuOpc6);
        Intent about = shadowOf(a).getNextStartedActivity();
        // AboutActivity is built from the intent the menu item started, to check that its web view
        // loads about.html from the assets.
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("file:///android_asset/about.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void processPageThemesThePageAddsAMissingTitleAndLeavesLinkedPagesAlone() {
        VentanaPrincipal a = Driver.start();
        WordEntry titled = ListsTest.entry("x", "<title>Mar%C3%A1</title><p>agua</p>");
        // processPage takes the title, URL-decoded and lower-cased, as the word. It puts the
        // light-theme body before the content, adds no h1 while titles are off, and builds a paper
        // copy that opens with an h1 of the entry's original word and refers to DICCIONARIO.png.
        // It also keeps the entry in parsedPage.
        a.processPage(titled);
        assertEquals("mará", titled.getWord());
        assertTrue(titled.getHtml().contains("<body text=\"#000000\" style=\"background-color:#ffffff;\">") && titled.getHtml().endsWith("<p>agua</p>"));
        assertFalse(titled.getHtml().contains("<h1>"));
        assertTrue(titled.getPaperHtml(), titled.getPaperHtml().startsWith("<h1>x</h1>") && titled.getPaperHtml().contains("DICCIONARIO.png"));
        assertTrue(a.parsedPage == titled);

        WordEntry untitled = ListsTest.entry("sol", "<p>luz</p>");
        a.processPage(untitled);
        // A page without a title gets one made from the word.
        assertTrue(untitled.getHtml().contains("<title>sol</title>"));

        WordEntry linked = ListsTest.entry("casa", "<a href=\"spcxdic://aG9nYXI=\">hogar</a>");
        // A page holding an app link is left unchanged, and parsedPage is cleared.
        a.processPage(linked);
        assertEquals("<a href=\"spcxdic://aG9nYXI=\">hogar</a>", linked.getHtml());
        assertNull(a.parsedPage);
    }

    @Test
    public void textHelperNormalisesWordsAndEscapesAccents() {
        // normalizeWord trims, drops trailing punctuation, lower-cases and URL-decodes;
        // normalizeSearchTerm also strips dots, colons and semicolons. Blank input gives "", and a
        // percent sign with no hex digits after it is kept.
        assertEquals("casa", TextHelper.normalizeWord(" Casa, "));
        assertEquals("árbol", TextHelper.normalizeWord("%C3%81rbol"));
        assertEquals("hola", TextHelper.normalizeSearchTerm(" Ho.la:;, "));
        assertEquals("", TextHelper.normalizeWord(""));
        assertEquals("", TextHelper.normalizeWord("   "));
        assertEquals("", TextHelper.normalizeSearchTerm("   "));
        assertEquals("50%", TextHelper.normalizeWord(" 50% "));
        assertEquals("50%", TextHelper.normalizeSearchTerm(" 50%. "));
        // escapeAccents turns accented vowels and ç into HTML entities but leaves ñ as it is.
        assertEquals("canci&oacute;n &Aacute;ngel &ccedil; ñ", TextHelper.escapeAccents("canción Ángel ç ñ"));
    }

    /**
     * Sends down, move and up at y=300, 50 ms apart and sharing one down time, so the layout sees
     * a single drag from fromX to toX.
     */
    private static void swipe(View root, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
    }
}
