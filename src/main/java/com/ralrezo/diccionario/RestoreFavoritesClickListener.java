/*
 * Asks the user to confirm a favorites restore; the restore itself runs in
 * RestoreFavoritesDialogListener when the positive button is pressed.
 */
package com.ralrezo.diccionario;

import android.view.View;

import com.bravero.dicclaw.R;
import com.bravero.utilidades.ActivityUtils;

class RestoreFavoritesClickListener implements View.OnClickListener
{
	final VentanaPrincipal principal;

	RestoreFavoritesClickListener(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	public void onClick(View v)
	{
		// Ask for confirmation
		ActivityUtils.showConfirmDialog(principal.getString(R.string.txtRestore),
				principal.getString(R.string.msgRestoreFavQues),
				principal, new RestoreFavoritesDialogListener(this));
	}
}
