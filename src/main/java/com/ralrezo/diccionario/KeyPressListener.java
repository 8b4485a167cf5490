package com.ralrezo.diccionario;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

/**
 * Enter starts a search; any other key keeps the results list visible.
 */
class KeyPressListener implements View.OnKeyListener {

    final VentanaPrincipal activity;

    public boolean onKey(View view, int i, KeyEvent keyevent) {
    	Log.i("", (new StringBuilder("arg1->")).append(i).toString());
        // Action 0 is key down and code 66 is Enter, so a search fires once per press.
        if (keyevent.getAction() == 0 && i == 66) {
            // Resets the navigation index before a new search.
            activity.navIndex = -1;
            activity.showResultsList(false);
            activity.searchFromInput(VentanaPrincipal.searchField.getText().toString().toLowerCase(), null);            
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
