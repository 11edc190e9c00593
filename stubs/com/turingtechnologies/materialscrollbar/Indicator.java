/*
 * Stand-in for MaterialScrollBar's Indicator (not served by a registry): the bubble beside a
 * DragScrollBar that shows, as text, what the row reached by a drag is called.
 */
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public abstract class Indicator extends TextView {

    public Indicator(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * The text shown for the row at this position of the adapter.
     */
    protected abstract String getTextElement(int position, RecyclerView.Adapter adapter);
}
