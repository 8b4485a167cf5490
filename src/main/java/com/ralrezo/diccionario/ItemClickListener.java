package com.ralrezo.diccionario;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.bravero.model.WordEntry;

// Referenced classes of package com.ralrezo.diccionario:
//            VentanaPrincipal

class ItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Opens the tapped row's word, carrying its stored times into the search.
     */
    final VentanaPrincipal activity;

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        try {
            // Expects a cursor whose column 0 is the word and columns 1 and 2 are the updated and
            // last-access times.
            Cursor cursor = (Cursor) adapterview.getItemAtPosition(i);
            String s = cursor.getString(0);
            WordEntry worddefinition = new WordEntry();
            worddefinition.setUpdatedTime(cursor.getLong(1));
            worddefinition.setLastAccessTime(cursor.getLong(2));
            activity.searchFromInput(s, worddefinition);            
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    ItemClickListener(VentanaPrincipal dictionaryactivity) {
        activity = dictionaryactivity;       
    }
}
