/*
 * Toggles whether titles are shown. The checkbox state goes into the shared static flag, and then
 * the activity redraws its cached result.
 */
package com.ralrezo.diccionario;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final VentanaPrincipal activity;

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		VentanaPrincipal.showTitles = flag;
		activity.showCachedResult();
	}

	CheckedChangeListener(VentanaPrincipal dictionaryactivity) {
		activity = dictionaryactivity;
	}
}
