package com.ralrezo.diccionario;

import android.view.View;

import com.bravero.dictionary.db.DictionaryStore;

/**
 * Removes one favourite entry from storage and from the list shown.
 */
class FavoriteRemoveListener implements View.OnClickListener{
   final FavoritesAdapter adapter;
    /**
     * The row's position when it was bound; favoriteWords must not shift before the click, or
     * another word goes.
     */
    private final int position;
    FavoriteRemoveListener(FavoritesAdapter adapter, int position){
           this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Storage removal uses the word, so it must run before the list entry is removed by
        // position.
        DictionaryStore.removePreference(VentanaPrincipal.favoriteWords.get(position).getWord());
        // Later entries move down one index, so every row must be rebound.
        VentanaPrincipal.favoriteWords.remove(position);
        // favoritesAdapter is the adapter that holds this row.
        VentanaPrincipal.favoritesAdapter.notifyDataSetChanged();
    }
}
