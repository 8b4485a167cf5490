/*
 * Turns the seek bar position into a change of text size.
 */
package com.ralrezo.diccionario;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final VentanaPrincipal activity;

	public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		// Offsets the bar by 20: position 20 gives 0, position 25 gives 5, and positions under 20
		// give negative values.
		activity.changeTextSize(i - 20);
	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}

	SeekBarListener(VentanaPrincipal dictionaryactivity) {
		activity = dictionaryactivity;
	}
}
