/*
 * Follows the search box text: after each change it takes the normalized first character as the
 * current letter, picks the index table for that letter, and moves the list to its first row.
 */
package com.ralrezo.diccionario;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import dict.data.format.CharNormalizer;
import dict.data.format.IndexTables;

class SearchTextWatcher implements TextWatcher {

	final VentanaPrincipal activity;

    public void afterTextChanged(Editable editable) {
    	Log.e("", "afterTextChanged->" + editable.toString());
    	if(editable.length() > 0){
    		char c = CharNormalizer.normalize(editable.charAt(0));
    		VentanaPrincipal.currentLetter = c;
    		activity.dictIndexName = IndexTables.tableFor(c);
        	}        	
        	else{
        		// An empty box falls back to the letter a, so a table is still chosen and the
        		// current letter is set.
        		VentanaPrincipal.currentLetter = 'a';
        		activity.dictIndexName = IndexTables.tableFor('a');
                }
        activity.definitionList.setSelection(0);      
    }
    
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    	// Only logs; the letter and table are chosen after the change instead.
    	Log.e("", "onTextChanged->" + charsequence.toString());
       
    }

    SearchTextWatcher(VentanaPrincipal dictionaryactivity) {
        activity = dictionaryactivity;
    }
}
