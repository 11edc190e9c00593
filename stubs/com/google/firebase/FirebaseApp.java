/*
 * Stand-in for Firebase's FirebaseApp (not served by a registry): it only keeps the application
 * context that the remote config stand-in reads its defaults and fetch file from.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    /**
     * The latest app initialized; a new Application replaces the one before it.
     */
    private static FirebaseApp sInstance;

    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        sInstance = new FirebaseApp(context.getApplicationContext());
        return sInstance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return sInstance;
    }

    public Context getApplicationContext() {
        return mContext;
    }
}
