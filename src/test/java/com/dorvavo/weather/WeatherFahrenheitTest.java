/*
 * Turns Celsius off in the weather settings before the home starts, then checks that the home
 * shows the place and the Fahrenheit temperature from the server's answer.
 */
package com.dorvavo.weather;

import com.dorvavo.LauncherRun;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.WeatherSetting;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WeatherFahrenheitTest extends LauncherRun {

    @Test
    public void showsNearestPlaceInFahrenheit() throws Exception {
        startWeather();
        // Set before startHome, so the first weather display already uses Fahrenheit.
        WeatherSetting.getInstance().setTemperatureC(false);
        setFix(34.69, 135.50);
        startHome();
        waitForLog("\"cod\":200");

        assertEquals("Tokyo", text(R.id.tvWeatherLocation));
        assertEquals("62°F", text(R.id.tvWeather));
    }
}
