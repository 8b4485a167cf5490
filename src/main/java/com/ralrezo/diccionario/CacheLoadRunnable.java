/*
 * Lets principal process a cached page, logs its word and HTML, then hands display to
 * ShowCachedPageRunnable through runOnUiThread, since only the UI thread may change views.
 */
package com.ralrezo.diccionario;

import android.util.Log;

import com.bravero.model.WordEntry;

class CacheLoadRunnable implements Runnable
{
	final VentanaPrincipal principal;
	private final WordEntry page;

	CacheLoadRunnable(VentanaPrincipal aThis, WordEntry page)
	{
		super();
		this.principal = aThis;
		this.page = page;
	}

	@Override
	public void run()
	{
		principal.processPage(page);

		System.out.println("Cargando desde cache " + VentanaPrincipal.currentWord);
		System.out.println("Cache Html:" + page.getHtml());
		Log.i("","HTML->" + page.getHtml());

		principal.runOnUiThread(new ShowCachedPageRunnable(this, page));
	}
}
