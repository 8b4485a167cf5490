/*
 * Opens a tapped favorite: it points currentResult and currentWord at the entry, switches to tab
 * 0, fills the search field and shows a copy of the entry's word and HTML, then calls
 * onLoadFinished.
 */
package com.ralrezo.diccionario;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.bravero.model.WordEntry;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener
{
	final VentanaPrincipal principal;

	FavoriteItemClickListener(VentanaPrincipal aThis)
	{
		super();
		this.principal = aThis;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3)
	{
		// A null or empty list makes the click a no-op; otherwise position must index
		// favoriteWords or get throws IndexOutOfBoundsException.
		if ((VentanaPrincipal.favoriteWords == null) || (VentanaPrincipal.favoriteWords.size() == 0))
			return;

		WordEntry data = new WordEntry();
		principal.currentResult = VentanaPrincipal.favoriteWords.get(position);
		// The new String copies need a non-null word and HTML, else NullPointerException is
		// thrown.
		data.setHtml(new String(principal.currentResult.getHtml()));
		data.setWord(new String(principal.currentResult.getWord()));

		principal.currentResult = VentanaPrincipal.favoriteWords.get(position);
		VentanaPrincipal.currentWord = principal.currentResult.getWord();
		principal.tabHost.setCurrentTab(0);

    	VentanaPrincipal.searchField.setText(VentanaPrincipal.favoriteWords.get(position).getWord());
    	principal.showResult(data);
		principal.onLoadFinished();
	}
}
