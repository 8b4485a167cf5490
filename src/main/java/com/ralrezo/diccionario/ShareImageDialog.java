/*
 * Previews an entry's paper HTML in a WebView with JavaScript enabled and caching off, and offers
 * OK and cancel buttons. OK is handled by ShareClickListener with this dialog and its context,
 * cancel by DismissClickListener, and page events by DialogWebViewClient. showFullWidth shows the
 * dialog stretched to the screen width.
 */
package com.ralrezo.diccionario;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.bravero.dicclaw.R;
import com.bravero.model.WordEntry;

public class ShareImageDialog extends Dialog {
    Button cancelButton;
    Button okButton;
    WebView webView;
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public ShareImageDialog(Context context, WordEntry currentResult) {
        super(context);
        // Makes the WebView draw the whole document rather than only its visible part. It must be
        // called before any WebView exists in the process, which is why it comes before
        // setContentView inflates one.
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }

        setContentView(R.layout.ventanacompartir);
        this.webView = (WebView) findViewById(R.id.webShare);
        this.okButton = (Button) findViewById(R.id.button1);
        this.cancelButton = (Button) findViewById(R.id.button2);
        // Sets UTF-8 as the default encoding, matching the encoding given when the HTML is loaded
        // below.
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.webView.setDrawingCacheEnabled(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAppCacheEnabled(false);
        // Together with the disabled app cache, this makes every load ignore cached content.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.setWebViewClient(new DialogWebViewClient(this));
        // The entry's paper copy is loaded as HTML, and the base URL only has to be non-null.
        this.webView.loadDataWithBaseURL("blarg://ignored", currentResult.getPaperHtml(), "text/html",
                "utf-8", "");
        setTitle("Imagen a compartir");
        okButton.setOnClickListener(new ShareClickListener(this, context));
        cancelButton.setOnClickListener(new DismissClickListener(this));
    }

    public void showFullWidth()
    {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the current window attributes so that only width and height change.
        params.copyFrom(getWindow().getAttributes());
        // The width fills the parent and the height wraps the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        show();
        // Applied after show(), so the sizes are set on the window as it is displayed.
        getWindow().setAttributes(params);
    }

}
