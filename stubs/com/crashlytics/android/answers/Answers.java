/*
 * Stand-in for Fabric Answers (not served by a registry; an analytics service is not rebuilt):
 * custom events are written to the log.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers sInstance = new Answers();

    public static Answers getInstance() {
        return sInstance;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "Custom event: " + event.name);
    }
}
