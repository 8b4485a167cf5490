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
		// Shows tab 2, then calls b() on drawerLayout.
		principal.tabHost.setCurrentTab(2);
		principal.drawerLayout.b();
	}
}
