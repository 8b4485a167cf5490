/*
 * Tracks page loads in the main word WebView. An error with a nonzero code sets
 * principal.pageLoadOk to false and clears the shared loading flag. Each finished load clears the
 * WebView cache, dismisses progress and calls principal.onLoadFinished, whether or not an error
 * occurred. Every link the page opens goes to principal.handleHref, and the WebView never
 * navigates on its own.
 */
package com.ralrezo.diccionario;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravero.utilidades.ActivityUtils;

public class WordWebViewClient extends WebViewClient {
	final VentanaPrincipal principal;
	Activity activity = null;

	public WordWebViewClient(VentanaPrincipal principal, Activity activity) {
		this.principal = principal;
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Passing true removes cached disk files as well as the in-memory cache.
		VentanaPrincipal.webView.clearCache(true);
		ActivityUtils.dismissProgress(ActivityUtils.currentActivity);

		// pageLoadOk is set by onReceivedError: false after a nonzero error code, which also clears
		// the loading flag.
		if(!principal.pageLoadOk)
        {
            VentanaPrincipal.loading = false;
            Log.e("NO FOUND","NO FOUND");
            principal.onLoadFinished();
        }
        else
        {
            principal.onLoadFinished();
            System.out.println("Finalizado-->" + VentanaPrincipal.currentWord + " - " + url);
        }
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.i("url", "" + url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Log.i("WEB_VIEW_TEST", "error code:" + errorCode);
        // An error code of 0 sets pageLoadOk back to true, which is the flag onPageFinished reads.
        if(errorCode!=0)
        {
            principal.pageLoadOk = false;
            VentanaPrincipal.loading = false;
        }
        else
        {
            principal.pageLoadOk = true;
        }
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Progress is dismissed here too, so an error does not leave it showing.
		ActivityUtils.dismissProgress(ActivityUtils.currentActivity);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		Log.i("url", "" + url);
		principal.handleHref(url);
		// Returning true cancels the WebView's own load of the URL.
		return true;
	}
}
