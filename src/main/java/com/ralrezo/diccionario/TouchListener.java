/*
 * Shows the results list on any touch; returning false lets the view still handle the touch
 * itself.
 */
package com.ralrezo.diccionario;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {

	final VentanaPrincipal activity;

	public boolean onTouch(View view, MotionEvent motionevent) {
		activity.showResultsList(true);
		return false;
	}

	TouchListener(VentanaPrincipal dictionaryactivity) {
		activity = dictionaryactivity;
	}
}
