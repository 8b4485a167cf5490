/*
 * Tests the speak button against the package manager. When some activity answers
 * ACTION_RECOGNIZE_SPEECH, the button is visible and starts that activity for a result with
 * request code 1. The first returned match is then lower-cased into the search field and looked
 * up. With no such activity the button is hidden. The matches helper builds a result intent whose
 * list holds the given text followed by "otra".
 */
package com.ralrezo.diccionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognizerIntent;
import android.view.View;
import com.bravero.dicclaw.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    @Test
    public void withARecognizerTheSpeakButtonAsksForSpeechAndTheFirstMatchIsSearched() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName recognizer = new ComponentName("org.example.voz", "org.example.voz.Reconocer");
        // The fake recognizer and its intent filter are registered before Driver.start, so the
        // started activity finds a handler for speech input.
        packages.addActivityIfNotPresent(recognizer);
        packages.addIntentFilterForActivity(recognizer, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        VentanaPrincipal a = Driver.start();
        View speak = a.findViewById(R.id.btnSpeak);
        assertEquals(View.VISIBLE, speak.getVisibility());

        speak.performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals(1, request.requestCode);

        // An empty first match shows no page; the second entry, "otra", is not used instead.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, matches(""));
        Driver.waitFor(() -> true);
        assertEquals("", Driver.shown());

        // "Perro" is searched as "perro" and also written into the search field.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, matches("Perro"));
        Driver.waitShown("<title>perro</title>");
        assertEquals("perro", VentanaPrincipal.searchField.getText().toString());
    }

    @Test
    public void withNoRecognizerTheSpeakButtonIsHidden() {
        VentanaPrincipal a = Driver.start();
        assertEquals(View.GONE, a.findViewById(R.id.btnSpeak).getVisibility());
        // A start with no recognizer also leaves history empty.
        assertTrue(VentanaPrincipal.historyWords.isEmpty());
    }

    private static Intent matches(String first) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of(first, "otra")));
    }
}
