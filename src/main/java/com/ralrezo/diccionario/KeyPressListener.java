/*
 * Drives search from the keyboard: Enter hides the list and searches the lowercased text of the
 * search box, while any other key scrolls the list to its top and shows it.
 */
package com.ralrezo.diccionario;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class KeyPressListener implements View.OnKeyListener {

    final VentanaPrincipal activity;

    public boolean onKey(View view, int i, KeyEvent keyevent) {
    	Log.i("", "arg1->" + i);
        // Only key down counts, so a search fires once per press of Enter.
        if (keyevent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
            activity.navIndex = -1;
            activity.showResultsList(false);
            activity.searchFromInput(VentanaPrincipal.searchField.getText().toString().toLowerCase(), null);            
            // Returning false in both branches lets the key also reach the view, so typed
            // characters still enter the field.
            return false;
        } else {
            activity.definitionList.setSelectionAfterHeaderView();
            activity.showResultsList(true);
            return false;
        }
    }

    KeyPressListener(VentanaPrincipal dictionaryactivity) {
        activity = dictionaryactivity;
    }
}
