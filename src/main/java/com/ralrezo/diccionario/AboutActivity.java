/*
 * Screen that shows the bundled about.html page from the app's assets in the WebView of the
 * activity_about layout.
 */
package com.ralrezo.diccionario;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.bravero.dicclaw.R;

public class AboutActivity extends Activity
{
	WebView 		webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		webView = (WebView)findViewById(R.id.wbabout);
		webView.loadUrl("file:///android_asset/about.html");
	}
}
