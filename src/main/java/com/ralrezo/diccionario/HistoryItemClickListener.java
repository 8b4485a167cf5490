/*
 * Opens a tapped history entry the same way as a favorite, but checks it first: entries whose word
 * is null or blank, or whose HTML is blank, are removed from historyWords and the click ends
 * there.
 */
package com.ralrezo.diccionario;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.bravero.model.WordEntry;

class HistoryItemClickListener implements AdapterView.OnItemClickListener
{
	final VentanaPrincipal principal;

	HistoryItemClickListener(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3)
	{
		if ((VentanaPrincipal.historyWords == null) || (VentanaPrincipal.historyWords.size() == 0))
			return;

		// Check entries for errors and discard them if there are any
		if (VentanaPrincipal.historyWords.get(position).getWord() == null)
		{
			// Removing before notifyDataSetChanged lets the list drop the bad row at once; entries
			// after it shift down by one position.
			VentanaPrincipal.historyWords.remove(position);
			VentanaPrincipal.historyAdapter.notifyDataSetChanged();

			return;
		}
		else if (VentanaPrincipal.historyWords.get(position).getWord().trim().length() == 0)
		{
			VentanaPrincipal.historyWords.remove(position);
			VentanaPrincipal.historyAdapter.notifyDataSetChanged();

			return;
		}

		// A null HTML value throws NullPointerException here rather than being removed.
		if (VentanaPrincipal.historyWords.get(position).getHtml().trim().length() == 0)
		{
			VentanaPrincipal.historyWords.remove(position);
			VentanaPrincipal.historyAdapter.notifyDataSetChanged();

			return;
		}

		WordEntry data = new WordEntry();
		principal.currentResult = VentanaPrincipal.historyWords.get(position);
		data.setHtml(new String(principal.currentResult.getHtml()));
		data.setWord(new String(principal.currentResult.getWord()));
		VentanaPrincipal.currentWord = principal.currentResult.getWord();
		principal.tabHost.setCurrentTab(0);

    	// Html.fromHtml renders entities in the stored word, so "cami&oacute;n" appears as
    	// "camión" in the search field.
    	VentanaPrincipal.searchField.setText(Html.fromHtml(data.getWord().trim()));
    	principal.showResult(data);

    	principal.onLoadFinished();
	}
}
