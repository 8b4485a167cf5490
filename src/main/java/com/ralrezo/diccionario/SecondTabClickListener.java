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
		// Shows tab 1, then calls b() on drawerLayout.
		principal.tabHost.setCurrentTab(1);
		principal.drawerLayout.b();
	}
}
