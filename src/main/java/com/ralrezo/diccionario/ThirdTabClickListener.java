/*
 * Click listener that keeps the main activity so a drawer entry can switch its tab host; the
 * clicked view itself is not used.
 */
package com.ralrezo.diccionario;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener
{
	final VentanaPrincipal principal;

	ThirdTabClickListener(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	public void onClick(View v)
	{
		// Shows tab 2, then closes the drawer.
		principal.tabHost.setCurrentTab(2);
		principal.drawerLayout.closeDrawers();
	}
}
