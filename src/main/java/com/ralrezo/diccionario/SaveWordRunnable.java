/*
 * Adds a loaded page to the in-memory history unless DictionaryStore already reports the word in
 * history, then refreshes the history and favorites lists.
 */
package com.ralrezo.diccionario;

import com.bravero.dictionary.db.DictionaryStore;
import com.bravero.model.WordEntry;

class SaveWordRunnable implements Runnable
{
	final VentanaPrincipal principal;
	private final WordEntry page;

	SaveWordRunnable(VentanaPrincipal aThis, WordEntry page)
	{
		super();
		this.principal = aThis;
		this.page = page;
	}

	@Override
	public void run()
	{
 		if (DictionaryStore.isInHistory(page.getWord(), true) == false)
		{
			VentanaPrincipal.historyWords.add(page);
		}

		// Adapters are notified even when nothing was added.
		VentanaPrincipal.historyAdapter.notifyDataSetChanged();
		VentanaPrincipal.favoritesAdapter.notifyDataSetChanged();
		principal.historyList.requestLayout();
		principal.historyList.invalidateViews();
	}
}
