/*
 * Adds the shown result to the favourites when the star is tapped, unless nothing is shown or the
 * word is already stored as a favourite.
 */
package com.ralrezo.diccionario;

import android.util.Log;
import android.view.View;

import com.bravero.dictionary.db.DictionaryStore;

class FavoriteClickListener implements View.OnClickListener {

    final VentanaPrincipal activity;

    public void onClick(View view) {
        Log.d("", "Favorito");
        if (activity.currentResult != null && !DictionaryStore.isFavorite(activity.currentResult.getWord())) {         
            Log.d("", "Favorito" + activity.currentResult.getWord());
            VentanaPrincipal.favoriteWords.add(activity.currentResult);         
            // The adapter is told after the shared list grows, so the favourites view lists the
            // new entry; the star then turns on.
            VentanaPrincipal.favoritesAdapter.notifyDataSetChanged();       
            activity.favoriteImage.setImageResource(DisplayConfig.starOnIcon);
        }
       
    }

    FavoriteClickListener(VentanaPrincipal dictionaryactivity) {
        activity = dictionaryactivity;
    }
}
