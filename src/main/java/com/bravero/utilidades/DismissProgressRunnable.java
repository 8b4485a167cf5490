/*
 * Dismisses the shared progress dialog and clears the reference, but only if it is showing.
 */
package com.bravero.utilidades;

class DismissProgressRunnable implements Runnable{
	@Override
	public void run() {
		if(ActivityUtils.progressDialog!= null){ 
			if (ActivityUtils.progressDialog.isShowing()) {
				ActivityUtils.progressDialog.dismiss();
				ActivityUtils.progressDialog=null;
			}
		}
	}
}
