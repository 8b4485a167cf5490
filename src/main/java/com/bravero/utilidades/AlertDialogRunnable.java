/*
 * Builds and shows a cancelable alert with a title, a message and one neutral "Aceptar" button,
 * whose DismissClickListener closes it. showAlert passes it through runOnMainThread, so run()
 * executes on the UI thread, where the dialog must be created.
 */
package com.bravero.utilidades;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import com.ralrezo.diccionario.DisplayConfig;

class AlertDialogRunnable implements Runnable {
	private final Activity activity;
	private final String message;
	private final String title;

	AlertDialogRunnable(Activity activity, String message,String title) {
		this.activity = activity;
		this.message = message;
		this.title=title;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder=null;
		// On API 14 and up, DisplayConfig.dialogTheme is passed to the builder as its theme
		// resource.
		if ( Build.VERSION.SDK_INT >= 14)
			builder = new AlertDialog.Builder(activity, DisplayConfig.dialogTheme);
		else
			builder = new AlertDialog.Builder(activity);
		 builder.setMessage(message)
		.setTitle(title)
		.setCancelable(true)
		.setNeutralButton("Aceptar", new DismissClickListener(this));
		android.app.AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
