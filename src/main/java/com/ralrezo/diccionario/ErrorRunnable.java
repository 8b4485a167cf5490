/*
 * Runs on the UI thread after a lookup throws: reports the current word, then shows not found.
 */
package com.ralrezo.diccionario;

class ErrorRunnable implements Runnable {

	final WebServiceRunnable task;

	public void run() {
		task.task.activity.onSpeechResult(VentanaPrincipal.currentWord);
		task.task.activity.showNotFound();
	}

	ErrorRunnable(WebServiceRunnable webservicerunnable) {
		task = webservicerunnable;
	}
}
