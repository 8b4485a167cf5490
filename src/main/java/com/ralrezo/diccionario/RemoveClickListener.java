package com.ralrezo.diccionario;

import android.view.View;

import com.bravero.dictionary.db.DictionaryStore;

/**
 * Removes one history entry by the row position captured at bind time.
 */
class RemoveClickListener implements View.OnClickListener {

	private final int position;
	final HistoryAdapter2 adapter;

	RemoveClickListener(HistoryAdapter2 historyadapter2, int i) {
		adapter = historyadapter2;
		position = i;
	}

	public void onClick(View view) {
		// Guards against a stale position after earlier removals shrank the list.
		if (position < VentanaPrincipal.historyWords.size()) {
			DictionaryStore.removePreference((VentanaPrincipal.historyWords.get(position)).getWord());
			VentanaPrincipal.historyWords.remove(position);
		}
		// Refreshes even when nothing was removed so the rows rebind.
		VentanaPrincipal.historyAdapter.notifyDataSetChanged();
	}
}
