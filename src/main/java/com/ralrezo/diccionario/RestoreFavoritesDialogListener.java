/*
 * Acts only on the positive button: it restores the backup into principal's prefs, reloads
 * favorites, reports success and closes the drawer.
 */
package com.ralrezo.diccionario;

import android.content.DialogInterface;

import com.bravero.dicclaw.R;
import com.bravero.utilidades.ActivityUtils;
import com.bravero.utilidades.DictionaryBackup;

class RestoreFavoritesDialogListener implements DialogInterface.OnClickListener
{
	final RestoreFavoritesClickListener parent;

	RestoreFavoritesDialogListener(RestoreFavoritesClickListener aThis)
	{
		super();
		this.parent = aThis;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		switch (which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				// Restore
		        try {
		        	DictionaryBackup.restoreBackup(parent.principal.prefs);
					parent.principal.refreshFavorites();
					ActivityUtils.showAlert("", parent.principal.getString(R.string.msgRestoreSuccess), parent.principal);
					ActivityUtils.showToast(parent.principal, "Success restore");
					parent.principal.drawerLayout.closeDrawers();
				} catch (Exception e) {
					// Any exception in the steps above, including one from refreshFavorites after
					// a completed restore, skips the remaining steps and shows the error alert
					// instead.
					e.printStackTrace();
					ActivityUtils.showAlert("", parent.principal.getString(R.string.msgRestoreError), parent.principal);
				}

			    break;
		}

	}
}
