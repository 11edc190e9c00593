/*
 * Holds process-wide mutable state in static fields: the contact and app lists with their
 * favourite subsets, a counter that starts at zero, and the last weather data, which starts null.
 */
package com.dorvavo.enums;

import com.dorvavo.model.ApplicationWithIconModel;
import com.dorvavo.model.ContactModel;
import com.dorvavo.model.WeatherModel;

import java.util.ArrayList;

public class GlobalValue {
    public static ArrayList<ContactModel> sContactList  = new ArrayList<>();
    public static ArrayList<ContactModel> sFavouriteContactList  = new ArrayList<>();

    public static ArrayList<ApplicationWithIconModel> sAppList = new ArrayList<>();
    public static ArrayList<ApplicationWithIconModel> sFavouriteAppList = new ArrayList<>();

    public static int sCountShowRate = 0;

    public static WeatherModel sWeatherData;
}
