/*
 * Shows the shared history, one row per word, each with the theme's text colour and a remove icon.
 * Row count and contents are read from the static VentanaPrincipal.historyWords, so changes there
 * appear after notifyDataSetChanged. Removal is handled by a HistoryRemoveListener given the row's
 * position.
 */
package com.ralrezo.diccionario;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.dicclaw.R;

/**
 * Lists the shared history in VentanaPrincipal.historyWords; the superclass's own item storage
 * stays empty.
 */
public class HistoryAdapter extends ArrayAdapter{
    
    private LayoutInflater inflater=null;
    public HistoryAdapter(Context context) {
        super(context, R.layout.custom_hitorial);       
        inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    public int getCount() {
        // A null list counts as empty, so no rows show before history is loaded.
        return VentanaPrincipal.historyWords == null ? 0 : VentanaPrincipal.historyWords.size();
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // Reuses a recycled row and inflates one only when none is offered.
        if(convertView == null) vi = inflater.inflate(R.layout.custom_hitorial, null);
        
        TextView text=(TextView)vi.findViewById(R.id.txt_nombre);
        text.setText(VentanaPrincipal.historyWords.get(position).getWord());
        // parseColor throws on a malformed colour string; catching it keeps the row in its default
        // colour.
        try{
        	text.setTextColor(Color.parseColor(VentanaPrincipal.themeColors.textColor));
    	} catch(Exception e){
    		e.printStackTrace();
    	}
        ImageView image=(ImageView)vi.findViewById(R.id.remove);
        // A new listener is attached on every bind, so a recycled row's icon removes the position
        // it now shows.
        image.setOnClickListener(new HistoryRemoveListener(this,position));
        return vi;
    }

}
