/*
 * Holds clock preferences in the application's TinyDB store: 24-hour format, whether to show the
 * date, and the app to open on a clock tap. Booleans are stored directly, while the app is stored
 * as a Gson JSON string and decoded again on read. getInstance returns one shared object created
 * when the class loads, so CoreApplication.getInstance() must be ready by then.
 */
package com.dorvavo.projecttemplate.setting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.utils.TinyDB;

public class ClockSetting {
    private static final ClockSetting ourInstance = new ClockSetting();

    public static ClockSetting getInstance() {
        return ourInstance;
    }

    private TinyDB mTinyDB;
    private Gson mGson;
    private String SETTING_CLOCK_FORMAT_24;
    private String SETTING_CLOCK_SHOW_DATE;
    private String SETTING_CLOCK_CLICK;

    public ClockSetting() {
        mTinyDB = CoreApplication.getInstance().tinyDB;
        mGson = new Gson();
        SETTING_CLOCK_FORMAT_24 = "SETTING_CLOCK_FORMAT_24";
        SETTING_CLOCK_SHOW_DATE = "SETTING_CLOCK_SHOW_DATE";
        SETTING_CLOCK_CLICK = "SETTING_CLOCK_CLICK";
    }

    /**
     * Only the two flags get defaults; a chosen app is left as it is.
     */
    public void setDefault() {
        setFormat24(true);
        setShowDate(true);
    }

    public void setApp(ApplicationModel app) {
        if (app != null) {
            String value = mGson.toJson(app);
            mTinyDB.putString(SETTING_CLOCK_CLICK, value);
        } else {
            // A null app removes the key, which getApp then reports as null.
            mTinyDB.remove(SETTING_CLOCK_CLICK);
        }
    }

    public ApplicationModel getApp() {
        String value = mTinyDB.getString(SETTING_CLOCK_CLICK);
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            return mGson.fromJson(value, ApplicationModel.class);
        }
    }

    public void setShowDate(boolean value) {
        mTinyDB.putBoolean(SETTING_CLOCK_SHOW_DATE, value);
    }

    public boolean getShowDate() {
        return mTinyDB.getBoolean(SETTING_CLOCK_SHOW_DATE);
    }

    public void setFormat24(boolean value) {
        mTinyDB.putBoolean(SETTING_CLOCK_FORMAT_24, value);
    }

    public boolean getFormat24() {
        return mTinyDB.getBoolean(SETTING_CLOCK_FORMAT_24);
    }
}
