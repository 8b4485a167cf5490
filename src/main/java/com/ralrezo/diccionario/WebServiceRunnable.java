/*
 * Fetches the current word's page from the search URL on a background thread. A valid page becomes
 * the current result, is saved to the store and shown. An invalid page clears the result and shows
 * not found, while an exception shows the error state and ends loading. The progress dialog is
 * closed in every case.
 */
package com.ralrezo.diccionario;

import java.net.URLEncoder;

import com.bravero.dictionary.db.DictionaryStore;
import com.bravero.model.WordEntry;
import com.bravero.utilidades.ActivityUtils;

class WebServiceRunnable implements Runnable {

	final WebViewSetupRunnable task;

	public void run() {
		try {
			// The word is URL encoded as UTF-8, so spaces and accented letters are escaped in the
			// query.
			String pag = ActivityUtils.fetchPage(VentanaPrincipal.searchUrl
					+ URLEncoder.encode(VentanaPrincipal.currentWord, "UTF-8"), "");
			WordEntry target = new WordEntry();
			target.setHtml(new String(pag));
			target.setWord((VentanaPrincipal.currentWord).toLowerCase());
			if (ActivityUtils.isValidPage(pag)) {
				WordEntry current = new WordEntry();
				current.setHtml(new String(pag));
				current
						.setWord((VentanaPrincipal.currentWord).toLowerCase());
				// Two separate entries hold the same page: current is kept as the result and shown
				// on the UI, and target goes to showResult.
				task.activity.currentResult = current;
				DictionaryStore.insertWord(VentanaPrincipal.currentWord, pag,
						true);
				task.activity.showResultOnUi(current);
				task.activity.showResult(target);
			} else {
				task.activity.currentResult = null;
				task.activity.runOnUiThread(new NotFoundRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			task.activity.runOnUiThread(new ErrorRunnable(this));
			task.activity.onLoadFinished();
		}
		ActivityUtils.dismissProgress(ActivityUtils.currentActivity);
	}

	WebServiceRunnable(WebViewSetupRunnable task1) {
		task = task1;
	}
}
