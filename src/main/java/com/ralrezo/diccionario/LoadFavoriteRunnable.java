/*
 * Shows a stored favourite: turns the star off, makes the result's word the current word in
 * lowercase, passes a copy of the result to both display methods, then ends loading and closes the
 * progress dialog.
 */
package com.ralrezo.diccionario;

import com.bravero.model.WordEntry;
import com.bravero.utilidades.ActivityUtils;

class LoadFavoriteRunnable implements Runnable{

    final VentanaPrincipal activity;

    public void run() {
    	activity.favoriteImage.setImageResource(DisplayConfig.starOffIcon);
        // Throws if currentResult is null, so it must be set before this runs.
        VentanaPrincipal.currentWord = activity.currentResult.getWord().toLowerCase();
        WordEntry newEntry=new WordEntry();
    	newEntry.setHtml(new String(activity.currentResult.getHtml()));
    	newEntry.setWord(new String(activity.currentResult.getWord()));
    	activity.showResultOnUi(newEntry);     
    	activity.showResult(newEntry);
        VentanaPrincipal.loading = false;
        ActivityUtils.dismissProgress(ActivityUtils.currentActivity);
       
    }

    LoadFavoriteRunnable(VentanaPrincipal dictionaryactivity) {
        activity = dictionaryactivity;
    }
}
