package com.ralrezo.diccionario;

// Referenced classes of package com.ralrezo.diccionario:
//            VentanaPrincipal, DisplayConfig

class WebViewSetupRunnable implements Runnable {

    /**
     * Resets the star and sets up the web view before fetching the current word.
     */
    final VentanaPrincipal activity;

    public void run() {        
        activity.favoriteImage.setImageResource(DisplayConfig.starOffIcon);
        VentanaPrincipal.webView.getSettings().setJavaScriptEnabled(true);
        VentanaPrincipal.webView.getSettings().setAppCacheEnabled(false);
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so each page is fetched anew.
        VentanaPrincipal.webView.getSettings().setCacheMode(2);     
        VentanaPrincipal.webView.setWebViewClient(activity.pageClient);
        System.out.println((new StringBuilder("Cargando desde Web services.. Palabra: ")).append(VentanaPrincipal.currentWord).toString());
        (new Thread(new WebServiceRunnable(this))).start();
    }

    WebViewSetupRunnable(VentanaPrincipal dictionaryactivity) {
        activity = dictionaryactivity;
    }
}
