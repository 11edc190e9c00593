/*
 * Stores dock preferences in the application's TinyDB: one app per dock slot, plus flags for a
 * dock background and for showing app names. Apps are saved as Gson JSON under a key built from a
 * fixed prefix and the slot index, and decoded on read; an empty or missing string reads back as
 * null. The single instance is built at class load and reads CoreApplication.getInstance().tinyDB
 * at that point.
 */
package com.dorvavo.projecttemplate.setting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.utils.TinyDB;

public class DockSetting {
    private static final DockSetting ourInstance = new DockSetting();

    public static DockSetting getInstance() {
        return ourInstance;
    }

    private TinyDB mTinyDB;
    private Gson mGson;
    private String SETTING_DOCK_APP;
    private String SETTING_DOCK_BACKGROUND;
    private String SETTING_DOCK_APP_NAME;

    private DockSetting() {
        mGson = new Gson();
        mTinyDB = CoreApplication.getInstance().tinyDB;
        SETTING_DOCK_APP = "SETTING_DOCK_APP";
        SETTING_DOCK_BACKGROUND = "SETTING_DOCK_BACKGROUND";
        SETTING_DOCK_APP_NAME = "SETTING_DOCK_APP_NAME";
    }

    /**
     * Only the two flags are reset; saved dock apps stay.
     */
    public void setDefault() {
        mTinyDB.putBoolean(SETTING_DOCK_BACKGROUND, false);
        mTinyDB.putBoolean(SETTING_DOCK_APP_NAME, false);
    }

    public void saveDockApp(int index, ApplicationModel app) {
        if (app != null) {
            String value = mGson.toJson(app);
            // For index 2 the key is SETTING_DOCK_APP2, and getDockApp must be called with the
            // same index to read it back.
            mTinyDB.putString(SETTING_DOCK_APP + index, value);
        } else {
            mTinyDB.remove(SETTING_DOCK_APP + index);
        }
    }

    public ApplicationModel getDockApp(int index) {
        String value = mTinyDB.getString(SETTING_DOCK_APP + index);
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            return mGson.fromJson(value, ApplicationModel.class);
        }
    }

    public boolean getDockBackground() {
        return mTinyDB.getBoolean(SETTING_DOCK_BACKGROUND);
    }

    public void setDockBackground(boolean value) {
        mTinyDB.putBoolean(SETTING_DOCK_BACKGROUND, value);
    }

    public boolean getShowAppName() {
        return mTinyDB.getBoolean(SETTING_DOCK_APP_NAME);
    }

    public void setShowAppName(boolean value) {
        mTinyDB.putBoolean(SETTING_DOCK_APP_NAME, value);
    }
}
