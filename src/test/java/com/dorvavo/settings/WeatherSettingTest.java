package com.dorvavo.settings;

import android.view.View;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.model.WeatherModel;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.WeatherSettingActivity;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WeatherSettingTest extends LauncherRun {

    /**
     * 300 K shows as 80°F once Fahrenheit is chosen. The screen is past the pro gate, so it is
     * opened directly; the icon is turned off, as it would be loaded from the web.
     */
    @Test
    public void fahrenheitShowsOnHome() {
        WeatherSettingActivity weather = start(WeatherSettingActivity.class);
        tap(weather, R.id.swShowWeatherIcon);
        tap(weather, R.id.rbF);

        GlobalValue.sWeatherData = new Gson().fromJson(
                "{\"name\":\"Testville\",\"main\":{\"temp\":300.0},\"weather\":[{\"icon\":\"01d\"}]}", WeatherModel.class);
        startHome();
        assertEquals("80°F", text(R.id.tvWeather));
        assertEquals(View.INVISIBLE, view(R.id.ivWeather).getVisibility());
    }
}
