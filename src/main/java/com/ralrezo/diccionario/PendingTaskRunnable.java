package com.ralrezo.diccionario;

import com.bravero.dicclaw.R;
import com.bravero.utilidades.ActivityUtils;

/**
 * Shows the cancellable progress dialog of an online lookup; the lookup's end dismisses it.
 */
class PendingTaskRunnable implements Runnable {

    final VentanaPrincipal activity;

    public void run() {
        ActivityUtils.showProgress(activity, R.string.text_loading, true);
    }

    PendingTaskRunnable(VentanaPrincipal dictionaryactivity) {
        activity = dictionaryactivity;
    }
}
