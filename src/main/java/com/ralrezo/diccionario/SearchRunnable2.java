package com.ralrezo.diccionario;

/**
 * Runs the search on a worker thread with the field text lowercased.
 */
class SearchRunnable2 implements Runnable {

    final SearchClickListener listener;

    public void run() {
        listener.activity.searchFromInput(VentanaPrincipal.searchField.getText().toString().toLowerCase(), null);              
    }

    SearchRunnable2(SearchClickListener searchclicklistener) {
        listener = searchclicklistener;        
    }
}
