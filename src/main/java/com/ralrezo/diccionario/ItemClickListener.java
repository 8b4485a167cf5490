package com.ralrezo.diccionario;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.bravero.model.WordEntry;

class ItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Opens the tapped row's word, carrying its definition's offset and length into the search.
     */
    final VentanaPrincipal activity;

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        try {
            // Expects a cursor whose column 0 is the word and columns 1 and 2 are the definition's
            // offset and length.
            Cursor cursor = (Cursor) adapterview.getItemAtPosition(i);
            String s = cursor.getString(0);
            WordEntry worddefinition = new WordEntry();
            worddefinition.setOffset(cursor.getLong(1));
            worddefinition.setLength(cursor.getLong(2));
            activity.searchFromInput(s, worddefinition);            
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    ItemClickListener(VentanaPrincipal dictionaryactivity) {
        activity = dictionaryactivity;       
    }
}
