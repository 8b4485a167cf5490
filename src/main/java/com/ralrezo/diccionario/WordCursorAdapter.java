/*
 * Feeds word suggestions from database cursors. Each row shows cursor column 0 in the theme's text
 * and background colours, and convertToString returns the same column as the item's text for
 * filtering. Filtering calls runQueryOnBackgroundThread, which selects the table for the typed
 * text and queries it. showAllWords resets to the table for 'a' with an empty query.
 */
package com.ralrezo.diccionario;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.bravero.dicclaw.R;

import dict.data.format.IndexTables;

class WordCursorAdapter extends CursorAdapter {
    /**
     * Supplies dictDb, the current table name and selectIndexForWord, which are shared with the
     * load tasks.
     */
    final VentanaPrincipal principal;

    @SuppressWarnings("deprecation")
    public WordCursorAdapter(VentanaPrincipal principal, Context context, Cursor cursor) {
        super(context, cursor);
        this.principal = principal;
    }

    public void showAllWords() {
        Log.i("", "mMostrarTodo 1");
        principal.dictIndexName = IndexTables.tableFor('a');
        // changeCursor closes the previous cursor before the new query result takes its place.
        changeCursor(principal.dictDb.queryWords(principal.dictIndexName, "",
                0));
        notifyDataSetChanged();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        TextView text = (TextView) view.findViewById(R.id.adpDescrip);
        // Unlike the history rows, a malformed colour string here throws out of bindView.
        text.setTextColor(Color.parseColor(VentanaPrincipal.themeColors.textColor));
        final String descrip = cursor.getString(0);
        view.setBackgroundColor(Color.parseColor(VentanaPrincipal.themeColors.backgroundColor));
        // Hides that group for every row.
        view.findViewById(R.id.lycabgroup).setVisibility(View.GONE);
        text.setText(descrip);
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor.getString(0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating without a parent drops any layout parameters declared on the layout's root.
        View lista = inflater.inflate(R.layout.adapter_def, null);
        return lista;
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        Log.e("", "runQueryOnBackgroundThread-->" + principal.dictIndexName
                + " word-->" + constraint);
        // A null or empty constraint becomes "", so toString is safe and the query runs with empty
        // text.
        if (constraint == null || constraint.length() == 0) {
            constraint = "";
        }
        // Must run before the query, because the query reads principal.dictIndexName.
        principal.selectIndexForWord(constraint.toString());
        Cursor datacur = null;
        try {
            // If the query throws, null is returned and the filter leaves the list with no cursor.
            datacur = principal.dictDb.queryWords(principal.dictIndexName,
                    constraint.toString(), 0);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return datacur;
    }
}
