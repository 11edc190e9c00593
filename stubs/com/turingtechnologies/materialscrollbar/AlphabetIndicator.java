/*
 * Stand-in for MaterialScrollBar's AlphabetIndicator (not served by a registry): shows the letter
 * that an INameableAdapter gives the row reached.
 */
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class AlphabetIndicator extends Indicator {

    public AlphabetIndicator(Context context) {
        super(context);
    }

    @Override
    protected String getTextElement(int position, RecyclerView.Adapter adapter) {
        if (adapter instanceof INameableAdapter) {
            return String.valueOf(((INameableAdapter) adapter).getCharacterForElement(position));
        }
        return "";
    }
}
