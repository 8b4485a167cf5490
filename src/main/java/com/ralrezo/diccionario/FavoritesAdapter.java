package com.ralrezo.diccionario;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.dicclaw.R;

/**
 * List of favourite words; an unset list counts as empty.
 */
public class FavoritesAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;

    public FavoritesAdapter(Context ctx) {
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Null before the lists are read from storage; the list then shows no rows.
        return VentanaPrincipal.favoriteWords==null ? 0 : VentanaPrincipal.favoriteWords.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry; callers index favoriteWords themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // A recycled row keeps its old views; text, color and listener are all set again below.
        if (vi == null)
            vi = inflater.inflate(R.layout.custom_hitorial, null);

        final TextView text = (TextView) vi.findViewById(R.id.txt_nombre);

        // Rows are drawn straight from the static favoriteWords, so it must not change while the
        // list is shown.
        text.setText(VentanaPrincipal.favoriteWords.get(position).getWord());

        try {
            // An unparseable theme color is logged and the default color kept.
            text.setTextColor(Color.parseColor(VentanaPrincipal.themeColors.textColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView image=(ImageView) vi.findViewById(R.id.remove);
        // Each rebind gets a new listener holding the row's current position.
        image.setOnClickListener(new FavoriteRemoveListener(this,position));
        return vi;
    }

}
