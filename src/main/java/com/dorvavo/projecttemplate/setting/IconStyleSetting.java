/*
 * Singleton holding two icon-style flags, background and app-name visibility, as booleans in the
 * application's TinyDB. Each getter reads its key and each setter writes it, with nothing cached
 * in memory. setDefault turns both flags on.
 */
package com.dorvavo.projecttemplate.setting;

import com.google.gson.Gson;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.utils.TinyDB;

public class IconStyleSetting {
    private Gson mGson;
    private TinyDB mTinyDB;

    public static IconStyleSetting getInstance() {
        return ourInstance;
    }

    /**
     * Built on first use of the class, which requires CoreApplication's tinyDB to be ready at that
     * moment.
     */
    private static IconStyleSetting ourInstance = new IconStyleSetting();

    private final String ICON_STYLE_BACKGROUND = "ICON_STYLE_BACKGROUND";
    private final String ICON_STYLE_APP_NAME = "ICON_STYLE_APP_NAME";

    private IconStyleSetting() {
        mGson = new Gson();
        mTinyDB = CoreApplication.getInstance().tinyDB;
    }

    public void setDefault() {
        mTinyDB.putBoolean(ICON_STYLE_BACKGROUND, true);
        mTinyDB.putBoolean(ICON_STYLE_APP_NAME, true);
    }

    public void setBackground(boolean isShow) {
        mTinyDB.putBoolean(ICON_STYLE_BACKGROUND, isShow);
    }

    public boolean getBackground() {
        return mTinyDB.getBoolean(ICON_STYLE_BACKGROUND);
    }

    public void setAppName(boolean isShow) {
        mTinyDB.putBoolean(ICON_STYLE_APP_NAME, isShow);
    }

    public boolean getAppName() {
        return mTinyDB.getBoolean(ICON_STYLE_APP_NAME);
    }

}
