/*
 * Closes the share image dialog it was built with when the view is tapped.
 */
package com.ralrezo.diccionario;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ShareImageDialog dialog;

	DismissClickListener(ShareImageDialog sharedialog) {
		dialog = sharedialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
