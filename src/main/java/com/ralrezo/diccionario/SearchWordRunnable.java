/*
 * Background work of the dialog's positive button: searches the given word unchanged, with no
 * stored entry.
 */
package com.ralrezo.diccionario;

class SearchWordRunnable implements Runnable {

    final DialogClickListener listener;
    private final String word;

    public void run() {
        listener.activity.searchFromInput(word, null);
    }

    SearchWordRunnable(DialogClickListener dialoglistener, String s) {
        listener = dialoglistener;
        word = s;
    }
}
