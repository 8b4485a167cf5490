package com.ralrezo.diccionario;

/**
 * Runs the pending task only when it exists and reports ready.
 */
class PendingTaskRunnable implements Runnable {

    final VentanaPrincipal activity;

    public void run() {
        if (activity.pendingTask != null && activity.pendingTask.isReady()) {
            activity.pendingTask.execute();
        }
    }

    PendingTaskRunnable(VentanaPrincipal dictionaryactivity) {
        activity = dictionaryactivity;
    }
}
