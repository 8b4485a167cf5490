/*
 * Background work of the search button: searches the search box text in lowercase, with no stored
 * entry given.
 */
package com.ralrezo.diccionario;

class SearchClickRunnable implements Runnable {

    final SearchClickListener listener;

    public void run() {
        listener.activity.searchFromInput(VentanaPrincipal.searchField.getText().toString().toLowerCase(), null);              
    }

    SearchClickRunnable(SearchClickListener searchclicklistener) {
        listener = searchclicklistener;        
    }
}
