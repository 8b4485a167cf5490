/*
 * Shows a cached page in the shared WebView on the UI thread: it turns on JavaScript, sets UTF-8
 * and disables caching, then fills the search field, loads the page HTML and records the word as
 * lastQuery.
 */
package com.ralrezo.diccionario;

import android.text.Html;
import android.util.Log;
import android.webkit.WebSettings;

import com.bravero.model.WordEntry;

class ShowCachedPageRunnable implements Runnable
{
	final CacheLoadRunnable loader;
	private final WordEntry page;
	
	ShowCachedPageRunnable(CacheLoadRunnable loader, WordEntry page)
	{
		super();
		this.loader = loader;
		this.page = page;
	}

	@Override
	public void run()
	{
		VentanaPrincipal.webView.clearCache(true);
		Log.i("","HTML->" + page.getHtml());
    	VentanaPrincipal.webView.getSettings().setJavaScriptEnabled(true);
    	VentanaPrincipal.webView.getSettings().setDefaultTextEncodingName("utf-8");
    	VentanaPrincipal.webView.getSettings().setAppCacheEnabled(false);
    	VentanaPrincipal.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    	VentanaPrincipal.webView.getSettings().setDatabaseEnabled(false);
    	
    	// Only the exact lowercase word "dios" is capitalized, and the change is made on the page
    	// itself, so lastQuery gets "Dios" too.
    	if("dios".equals(page.getWord())) {
    		page.setWord("Dios");
    	}
    	
		VentanaPrincipal.searchField.setText(Html.fromHtml (page.getWord().trim()));
		// The HTML is passed in directly, with an empty history URL.
		VentanaPrincipal.webView.loadDataWithBaseURL("blarg://ignored", page.getHtml(), "text/html", "utf-8", "");
		loader.principal.lastQuery = page.getWord();
		loader.principal.onLoadFinished();
	}
}
