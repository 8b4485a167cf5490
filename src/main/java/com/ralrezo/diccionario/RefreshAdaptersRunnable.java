/*
 * Runs on the UI thread after security setup. It initializes the store, reloads history and
 * favorites from the activity's preferences, and then refreshes both shared adapters.
 */
package com.ralrezo.diccionario;

import com.bravero.dictionary.db.DictionaryStore;
import com.bravero.utilidades.ActivityUtils;

class RefreshAdaptersRunnable implements Runnable{
    SecurityInitRunnable parent = null;
    RefreshAdaptersRunnable(SecurityInitRunnable parent){
        this.parent = parent;
    }
    @Override
    public void run() {
        DictionaryStore.initialize(ActivityUtils.currentActivity);
        DictionaryStore.loadHistory(parent.principal.prefs);
        DictionaryStore.loadFavorites(parent.principal.prefs);
        // Refreshing after both loads lets the lists redraw with the data just read.
        VentanaPrincipal.favoritesAdapter.notifyDataSetChanged();
        VentanaPrincipal.historyAdapter.notifyDataSetChanged();
    }
}
