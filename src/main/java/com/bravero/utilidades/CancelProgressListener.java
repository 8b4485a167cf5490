/*
 * Handles the Cancel button that ShowProgressRunnable adds to the progress dialog: it closes the
 * dialog and stops the main window's static WebView from loading. It does nothing when the dialog
 * is null.
 */
package com.bravero.utilidades;

import android.content.DialogInterface;

import com.ralrezo.diccionario.VentanaPrincipal;

class CancelProgressListener implements DialogInterface.OnClickListener {
	final ShowProgressRunnable showProgressRunnable;

	CancelProgressListener(ShowProgressRunnable showProgressRunnable) {
		this.showProgressRunnable = showProgressRunnable;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
        if(dialog!=null){
        	dialog.dismiss();
        	VentanaPrincipal.webView.stopLoading();
        }
    }
}
