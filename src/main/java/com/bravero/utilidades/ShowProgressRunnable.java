/*
 * Creates and shows the shared progress dialog in ActivityUtils.progressDialog, unless the main
 * window's suprimirDetenidoDialog flag is 1. In that case it resets the flag to 0 and shows
 * nothing, so each setting of the flag skips one request. The dialog can't be closed by the back
 * key; when cancel is true it gets a negative button handled by CancelProgressListener. Any
 * exception clears the shared reference.
 */
package com.bravero.utilidades;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;

import com.bravero.dicclaw.R;
import com.ralrezo.diccionario.DisplayConfig;
import com.ralrezo.diccionario.VentanaPrincipal;

class ShowProgressRunnable implements Runnable{
	private final Activity activity;
	private final boolean cancel;
	private final int resMsg;
	ShowProgressRunnable(Activity activity,int resMsg,boolean cancel){
		this.activity=activity;
		this.resMsg=resMsg;
		this.cancel=cancel;
		
	}
	@Override
	public void run() {
		try {
			if(VentanaPrincipal.suprimirDetenidoDialog==1){
				VentanaPrincipal.suprimirDetenidoDialog=0;
			}else{
				if ( Build.VERSION.SDK_INT >= 14)
				ActivityUtils.progressDialog=new ProgressDialog(activity,DisplayConfig.dialogTheme);
				else
				ActivityUtils.progressDialog=new ProgressDialog(activity);
				ActivityUtils.progressDialog.setMessage(activity.getString(resMsg));
				ActivityUtils.progressDialog.setCancelable(false);
				if(cancel)ActivityUtils.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,activity.getString(R.string.text_pop_cancelar), new CancelProgressListener(this));
				ActivityUtils.progressDialog.show();
			}
			
		} catch (final Exception e) {
			ActivityUtils.progressDialog = null;
			e.printStackTrace();
		}
		
	}
}
