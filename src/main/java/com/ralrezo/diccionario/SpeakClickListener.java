/*
 * On click, asks the system for free-form speech recognition and launches it from the held
 * activity, so the recognized text comes back to that activity's result callback.
 */
package com.ralrezo.diccionario;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Starts the speech recognizer; onActivityResult handles its answer under request code 1.
 */
class SpeakClickListener implements View.OnClickListener {
	final VentanaPrincipal activity;

	SpeakClickListener(VentanaPrincipal dictionaryactivity) {
		activity = dictionaryactivity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// Free-form model, for arbitrary words.
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		activity.startActivityForResult(intent, 1);
	}
}
