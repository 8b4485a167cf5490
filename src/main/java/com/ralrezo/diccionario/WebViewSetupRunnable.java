/*
 * Prepares the shared web view for an online lookup: star off, JavaScript on, caching off, and the
 * activity's page client attached. It then starts the fetch on a new thread.
 */
package com.ralrezo.diccionario;

import android.webkit.WebSettings;

class WebViewSetupRunnable implements Runnable {

    final VentanaPrincipal activity;

    public void run() {        
        activity.favoriteImage.setImageResource(DisplayConfig.starOffIcon);
        VentanaPrincipal.webView.getSettings().setJavaScriptEnabled(true);
        VentanaPrincipal.webView.getSettings().setAppCacheEnabled(false);
        // Each page is fetched anew.
        VentanaPrincipal.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);     
        VentanaPrincipal.webView.setWebViewClient(activity.pageClient);
        System.out.println("Cargando desde Web services.. Palabra: " + VentanaPrincipal.currentWord);
        (new Thread(new WebServiceRunnable(this))).start();
    }

    WebViewSetupRunnable(VentanaPrincipal dictionaryactivity) {
        activity = dictionaryactivity;
    }
}
