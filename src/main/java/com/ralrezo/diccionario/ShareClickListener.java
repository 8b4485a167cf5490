/*
 * Shares a screenshot of the dialog's web view when tapped. On failure it prints the error and
 * shows it in a toast, and the dialog closes either way.
 */
package com.ralrezo.diccionario;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bravero.utilidades.ActivityUtils;

class ShareClickListener implements View.OnClickListener {

	final ShareImageDialog dialog;
	private final Context context;

	ShareClickListener(ShareImageDialog sharedialog, Context context1) {
		dialog = sharedialog;
		context = context1;
	}

	public void onClick(View view) {
		try {
			ActivityUtils.shareScreenshot(context, dialog.webView);
		} catch (Exception e) {
			e.printStackTrace();
			// Casts the context to an activity, so it must be one.
			ActivityUtils.showToast((Activity) context, "Error:" + e.getMessage());
		}
		dialog.dismiss();
	}
}
