/*
 * Opens the activity's options menu when the menu view is tapped.
 */
package com.ralrezo.diccionario;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

	final VentanaPrincipal activity;

	public void onClick(View view) {
		activity.openOptionsMenu();
	}

	MenuClickListener(VentanaPrincipal dictionaryactivity) {
		activity = dictionaryactivity;
	}
}
