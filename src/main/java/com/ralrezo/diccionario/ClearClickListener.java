/*
 * Clears the search box on tap and gives it focus again. It then brings back the results list so a
 * new word can be typed.
 */
package com.ralrezo.diccionario;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

	final VentanaPrincipal activity;

	public void onClick(View view) {
		VentanaPrincipal.searchField.setText("");
		VentanaPrincipal.searchField.requestFocus();
		activity.showResultsList(true);
	}

	ClearClickListener(VentanaPrincipal dictionaryactivity) {
		activity = dictionaryactivity;
	}
}
