/*
 * Runs principal's search on the search field's text, lowercased, passing null as the second
 * argument.
 */
package com.ralrezo.diccionario;

class SearchRunnable implements Runnable
{
	final VentanaPrincipal principal;

	SearchRunnable(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	public void run()
	{
		principal.searchFromInput(VentanaPrincipal.searchField.getText().toString().toLowerCase(), null);
	}
}
