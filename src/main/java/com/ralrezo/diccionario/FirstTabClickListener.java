/*
 * Click listener that keeps the main activity so a drawer entry can switch its tab host; the
 * clicked view itself is not used.
 */
package com.ralrezo.diccionario;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener
{
	final VentanaPrincipal principal;

	FirstTabClickListener(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	public void onClick(View v)
	{
		// Shows tab 0, then closes the drawer.
		principal.tabHost.setCurrentTab(0);
		principal.drawerLayout.closeDrawers();
	}
}
