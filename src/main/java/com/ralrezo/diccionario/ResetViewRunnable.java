/*
 * Returns the result view to a starting state: scrolled to the top with its cache cleared, the
 * favorite icon set and suggestions closed.
 */
package com.ralrezo.diccionario;

class ResetViewRunnable implements Runnable
{
	final VentanaPrincipal principal;

	ResetViewRunnable(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	public void run()
	{
		VentanaPrincipal.webView.scrollTo(0, 0);
		VentanaPrincipal.webView.clearCache(true);

		// A favIconRes of 0 or less leaves the icon unchanged.
		if (principal.favIconRes > 0)
		{
			principal.favoriteImage.setImageResource(principal.favIconRes);
		}

		VentanaPrincipal.searchField.dismissDropDown();

		// The results list shows only when there is no current result and the current word is null
		// or empty.
		if ((principal.currentResult == null) && (VentanaPrincipal.currentWord == null || "".equals(VentanaPrincipal.currentWord)))
			principal.showResultsList(true);
		else
			principal.showResultsList(false);
	}
}
