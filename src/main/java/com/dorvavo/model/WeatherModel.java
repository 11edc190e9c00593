package com.dorvavo.model;

import java.util.List;

/**
 * Current weather at a place, read by Gson from OpenWeatherMap's current-weather JSON. Only the
 * fields the home screen shows are kept; updateTime is set by the app, not by the service.
 */
public class WeatherModel {

    private String name;
    private MainBean main;
    private List<WeatherBean> weather;
    private String updateTime;

    public String getName() {
        return name;
    }

    public MainBean getMain() {
        return main;
    }

    public List<WeatherBean> getWeather() {
        return weather;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public static class MainBean {
        /**
         * Temperature in Kelvin.
         */
        private double temp;

        public double getTemp() {
            return temp;
        }
    }

    public static class WeatherBean {
        /**
         * Icon code such as "01d", the name of the service's icon image.
         */
        private String icon;

        public String getIcon() {
            return icon;
        }
    }
}
