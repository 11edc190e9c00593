package com.dorvavo.utils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

/**
 * Analytics events sent through Fabric Answers.
 */
public class FabricUtils {

    public static void customEvent(String name) {
        Answers.getInstance().logCustom(new CustomEvent(name));
    }

    public static void rateMenuDrawer() {
        customEvent("RATE MENU DRAWER");
    }
}
