/*
 * Keeps the weather options in TinyDB: four boolean flags and an app chosen for the weather click,
 * which is saved as Gson JSON. Every getter and setter goes straight to TinyDB by key, so the
 * values live in storage and not in this object. The shared instance is built when the class is
 * initialised, and at that point it takes CoreApplication's tinyDB.
 */
package com.dorvavo.projecttemplate.setting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.utils.TinyDB;

public class WeatherSetting {

    private static final WeatherSetting ourInstance = new WeatherSetting();

    public static WeatherSetting getInstance() {
        return ourInstance;
    }

    private TinyDB mTinyDB;
    private Gson mGson;

    private String SETTING_WEATHER_TEMPERATURE_C = "SETTING_WEATHER_TEMPERATURE_C";
    private String SETTING_WEATHER_AUTO_UPDATE = "SETTING_WEATHER_AUTO_UPDATE";
    private String SETTING_WEATHER_CLICK = "SETTING_WEATHER_CLICK";
    private String SETTING_WEATHER_ICON = "SETTING_WEATHER_ICON";
    private String SETTING_WEATHER_SHOW = "SETTING_WEATHER_SHOW";

    public WeatherSetting() {
        // CoreApplication's instance and its tinyDB must already exist when this runs, because the
        // singleton is created during class initialisation.
        mTinyDB = CoreApplication.getInstance().tinyDB;
        mGson = new Gson();
    }

    /**
     * Turns on the four flags and leaves any saved app under SETTING_WEATHER_CLICK untouched.
     */
    public void setDefault(){
        mTinyDB.putBoolean(SETTING_WEATHER_TEMPERATURE_C, true);
        mTinyDB.putBoolean(SETTING_WEATHER_AUTO_UPDATE, true);
        mTinyDB.putBoolean(SETTING_WEATHER_ICON, true);
        mTinyDB.putBoolean(SETTING_WEATHER_SHOW, true);
    }

    public void setApp(ApplicationModel app){
        if(app != null) {
            String json = mGson.toJson(app);
            mTinyDB.putString(SETTING_WEATHER_CLICK, json);
        }else{
            // Null removes the key, so getApp then finds no JSON and returns null.
            mTinyDB.remove(SETTING_WEATHER_CLICK);
        }
    }

    public ApplicationModel getApp() {
        String json = mTinyDB.getString(SETTING_WEATHER_CLICK);


        // TextUtils.isEmpty treats both a null string and an empty string from storage as no saved
        // app.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return mGson.fromJson(json, ApplicationModel.class);
    }

    public boolean getTemperatureC(){
        return mTinyDB.getBoolean(SETTING_WEATHER_TEMPERATURE_C);
    }

    public boolean getAutoUpdate(){
        return mTinyDB.getBoolean(SETTING_WEATHER_AUTO_UPDATE);
    }

    public void setTemperatureC(boolean isC){
        mTinyDB.putBoolean(SETTING_WEATHER_TEMPERATURE_C, isC);
    }

    public void setAutoUpdate(boolean isAuto){
        mTinyDB.putBoolean(SETTING_WEATHER_AUTO_UPDATE, isAuto);
    }

    public void setShowIcon(boolean isShowIcon){
        mTinyDB.putBoolean(SETTING_WEATHER_ICON, isShowIcon);
    }

    public boolean getShowIcon(){
        return mTinyDB.getBoolean(SETTING_WEATHER_ICON);
    }

    public void setShowWeather(boolean isShowWeather){
        mTinyDB.putBoolean(SETTING_WEATHER_SHOW, isShowWeather);
    }

    public boolean getShowWeather(){
        return mTinyDB.getBoolean(SETTING_WEATHER_SHOW);
    }
}
