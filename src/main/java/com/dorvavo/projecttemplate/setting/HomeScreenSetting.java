/*
 * Singleton that keeps the home-screen lock flag as a boolean in the application's TinyDB under
 * one key. setDefault writes false.
 */
package com.dorvavo.projecttemplate.setting;

import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.utils.TinyDB;

public class HomeScreenSetting {
    private TinyDB mTinyDB;

    private String SETTING_HOME_LOCK = "SETTING_HOME_LOCK";

    public static HomeScreenSetting getInstance() {
        return ourInstance;
    }

    /**
     * Created when the class is first used, so CoreApplication's tinyDB must already exist by the
     * first getInstance call.
     */
    private static final HomeScreenSetting ourInstance = new HomeScreenSetting();

    private HomeScreenSetting() {
        mTinyDB = CoreApplication.getInstance().tinyDB;
    }

    public void setDefault() {
        setHomeLock(false);
    }

    public boolean isHomeLock() {
        return mTinyDB.getBoolean(SETTING_HOME_LOCK);
    }

    public void setHomeLock(boolean isLock) {
        mTinyDB.putBoolean(SETTING_HOME_LOCK, isLock);
    }

}
