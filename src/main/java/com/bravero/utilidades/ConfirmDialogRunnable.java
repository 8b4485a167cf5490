/*
 * Builds and shows a yes/no dialog whose two buttons, labelled from respuesta_afirmativa and
 * respuesta_negativa, both report to the same listener. The listener tells them apart by its which
 * argument, BUTTON_POSITIVE or BUTTON_NEGATIVE. showConfirmDialog passes it through
 * runOnMainThread, so the dialog is built on the UI thread.
 */
package com.bravero.utilidades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import com.bravero.dicclaw.R;
import com.ralrezo.diccionario.DisplayConfig;

class ConfirmDialogRunnable implements Runnable {
	private final Activity activity;
	private final String msg;
	private final DialogInterface.OnClickListener listener;
	private final String title;

	ConfirmDialogRunnable(Activity activity,String title, String msg,
			DialogInterface.OnClickListener listener) {
		this.activity = activity;
		this.title=title;
		this.msg = msg;
		this.listener = listener;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder=null;
		// Above API 14, DisplayConfig.dialogTheme is used as the dialog theme, as in
		// AlertDialogRunnable.
		if ( Build.VERSION.SDK_INT >= 14)
			builder = new AlertDialog.Builder(activity, DisplayConfig.dialogTheme);
		else
			builder = new AlertDialog.Builder(activity);
        // show() both creates and displays the dialog, and no reference to it is kept here.
        builder.setTitle(title).setMessage(msg)
               .setPositiveButton(activity.getString(R.string.respuesta_afirmativa),listener)
               .setNegativeButton(activity.getString(R.string.respuesta_negativa),listener)
               .show();
	}
}
