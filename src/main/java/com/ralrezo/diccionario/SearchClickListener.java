/*
 * Starts a search on a new thread when the search button is tapped, but only if the search box is
 * not empty.
 */
package com.ralrezo.diccionario;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final VentanaPrincipal activity;

    public void onClick(View view) {
    	if(!VentanaPrincipal.searchField.getText().toString().equals("")){
    		(new Thread(new SearchClickRunnable(this))).start();
    	}        
    }

    SearchClickListener(VentanaPrincipal dictionaryactivity) {
        activity = dictionaryactivity;
    }
}
