/*
 * Closes the alert built by AlertDialogRunnable when its neutral button is pressed, using the
 * dialog passed to onClick.
 */
package com.bravero.utilidades;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final AlertDialogRunnable alertDialogRunnable;

	DismissClickListener(
			AlertDialogRunnable alertDialogRunnable) {
		this.alertDialogRunnable = alertDialogRunnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
