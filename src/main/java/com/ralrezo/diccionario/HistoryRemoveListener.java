/*
 * Removes a history word when its row's icon is tapped. The word is deleted from stored
 * preferences and from the shared list, and then the shared history adapter is refreshed.
 */
package com.ralrezo.diccionario;

import android.view.View;

import com.bravero.dictionary.db.DictionaryStore;

class HistoryRemoveListener implements View.OnClickListener {

	private final int position;
	final HistoryAdapter adapter;

	HistoryRemoveListener(HistoryAdapter historyAdapter, int i) {
		adapter = historyAdapter;
		position = i;
	}

	public void onClick(View view) {
		// The position was captured when the row was bound. If the list has shrunk since, the tap
		// only refreshes the view.
		if (position < VentanaPrincipal.historyWords.size()) {
			DictionaryStore.removePreference((VentanaPrincipal.historyWords.get(position)).getWord());
			VentanaPrincipal.historyWords.remove(position);
		}
		VentanaPrincipal.historyAdapter.notifyDataSetChanged();
	}
}
