/*
 * Click listener that keeps the main activity so a drawer entry can switch its tab host; the
 * clicked view itself is not used.
 */
package com.ralrezo.diccionario;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener
{
	final VentanaPrincipal principal;

	SecondTabClickListener(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	public void onClick(View v)
	{
		// Shows tab 1, then closes the drawer.
		principal.tabHost.setCurrentTab(1);
		principal.drawerLayout.closeDrawers();
	}
}
