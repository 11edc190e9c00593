package com.dorvavo.interfaces;

/**
 * Taps and long presses on a home-screen app cell.
 */
public interface OnAppItemClickListener {
    void onItemClick(String packageName);

    void onLongClick();
}
