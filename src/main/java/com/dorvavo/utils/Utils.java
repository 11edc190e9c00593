/*
 * Static helpers that read system resources and the context's theme: whether a navigation bar is
 * configured, dp to pixel conversion by system density, and the theme's accent colour.
 */
package com.dorvavo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.dorvavo.launcher.older.R;

/**
 * Screen and theme helpers.
 */
public class Utils {

    /**
     * True when the system shows an on-screen navigation bar.
     */
    public static boolean hasNavBar() {
        Resources resources = Resources.getSystem();
        // getIdentifier returns 0 when the framework lacks the resource, so the id > 0 check
        // guards the lookup.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static int dpToPx(int dp) {
        // For example, 10 dp at density 2.625 is 26.25, rounded to 26 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The theme's accent colour.
     */
    public static int fetchAccentColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.colorAccent});
        int color = a.getColor(0, 0);
        // The TypedArray must be recycled after reading and not used afterwards.
        a.recycle();
        return color;
    }
}
