/*
 * Web view client for the share dialog: each link the page tries to open is only logged, and
 * returning true stops it from loading.
 */
package com.ralrezo.diccionario;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DialogWebViewClient extends WebViewClient {

    final ShareImageDialog dialog;

    public void onPageFinished(WebView view, String url) {
       
    }

    DialogWebViewClient(ShareImageDialog sharedialog) {
        dialog = sharedialog;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url){
        Log.i("url",""+url);
        return true;
    }
}
