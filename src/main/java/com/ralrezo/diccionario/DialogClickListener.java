/*
 * Answers the dialog's buttons. The positive button puts the word in the search box, shows a
 * toast, and looks the word up on a new thread; any other button does nothing.
 */
package com.ralrezo.diccionario;

import android.content.DialogInterface;
import android.util.Log;

import com.bravero.utilidades.ActivityUtils;

/**
 * Handles the dialog: only the positive button searches for the word.
 */
class DialogClickListener implements DialogInterface.OnClickListener {

    final VentanaPrincipal activity;
    private final String word;
    private final String[] hrefs;

    public void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
        case DialogInterface.BUTTON_POSITIVE: 
            VentanaPrincipal.currentWord = "";
            // Assumes hrefs holds at least two items; a shorter array throws here, outside the try
            // block.
            Log.i("mLoadHREF", hrefs[1]);
            Log.i("mLoadHREF", word);
            try {
                // The search itself runs on a background thread, so this callback does not wait
                // for it.
                VentanaPrincipal.searchField.setText(word);
                ActivityUtils.showToast(activity, "Buscar: " + word);
                (new Thread(new SearchWordRunnable(this, word))).start();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            break;

        default:
            break;
        }
    }

    DialogClickListener(VentanaPrincipal dictionaryactivity, String as[], String s) {
        activity = dictionaryactivity;
        hrefs = as;
        word = s;
    }
}
