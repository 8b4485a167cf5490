package com.bravero.utilidades;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The search field: filters its suggestions on every change, even with no text, as a threshold
 * of 0 would.
 */
public class InstantAutoComplete extends AutoCompleteTextView {

    public InstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always true, so even an empty field filters and shows its suggestions.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
