/*
 * Runs on the UI thread when a fetched page is not valid: reports the current word, then shows not
 * found.
 */
package com.ralrezo.diccionario;

class NotFoundRunnable implements Runnable {

	final WebServiceRunnable task;

	public void run() {
		task.task.activity.onSpeechResult(VentanaPrincipal.currentWord);
		task.task.activity.showNotFound();
	}

	NotFoundRunnable(WebServiceRunnable webservicerunnable) {
		task = webservicerunnable;
	}
}
