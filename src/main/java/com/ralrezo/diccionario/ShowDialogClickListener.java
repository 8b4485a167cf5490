/*
 * Opens the share image dialog at full width for the parsed page, and does nothing until a page
 * has been parsed.
 */
package com.ralrezo.diccionario;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {

	final VentanaPrincipal activity;

	ShowDialogClickListener(VentanaPrincipal dictionaryactivity) {
		activity = dictionaryactivity;
	}

	public void onClick(View view) {
		if (activity.parsedPage != null) {
			(new ShareImageDialog(activity, activity.parsedPage))
					.showFullWidth();
		}
	}
}
