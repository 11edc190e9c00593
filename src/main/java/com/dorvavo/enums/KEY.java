/*
 * Collects the string keys used for intent extras and saved values, the permission groups used in
 * runtime checks, the int codes for selection modes, and the broadcast action names.
 */
package com.dorvavo.enums;

import android.Manifest;

public class KEY {
    public static final String INDEX = "INDEX";
    public static final String DATA = "DATA";

    //Check permission global
    public static final String[] PERMISSIONS = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    };

    //Check permission contact
    public static final String[] PERMISSION_CONTACT = {
        Manifest.permission.READ_CONTACTS,
    };

    //Check permission weather
    public static final String[] PERMISSION_LOCATION = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    public static final String SAVE_FAVOURITE_CONTACT = "SAVE_FAVOURITE_CONTACT";
    public static final String SAVE_FAVOURITE_APP = "SAVE_FAVOURITE_APP";


    public static final String SELECT_MODE = "SELECT_MODE";
    /**
     * The two mode codes are distinct ints sent under the SELECT_MODE key. FavouriteAppFragment
     * gives SELECT_FAVOURITE_APP_MODE both to its adapter and to the selection screen intent.
     */
    public static final int SELECT_APP_MODE = 3123;
    public static final int SELECT_FAVOURITE_APP_MODE = 4321;

    // Intentfilter for update weather
    public final static String ACTION_UPDATE_WEATHER = "com.dorvavo.launcher.update.weather";
    public final static String ACTION_PURCHASE = "com.dorvavo.launcher.older.purchase";

    public static final String RATED_MENU = "RATED_MENU";
    public static final String ADS_COUNTER = "ADS_COUNTER";
}
