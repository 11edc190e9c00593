package com.dorvavo.core;

import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.setting.ClockSetting;
import com.dorvavo.projecttemplate.setting.IconStyleSetting;
import com.dorvavo.projecttemplate.setting.WeatherSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstRunDefaultsTest {

    @Test
    public void defaultsAreAppliedOnTheFirstStartOnly() {
        assertTrue(IconStyleSetting.getInstance().getBackground());
        assertTrue(ClockSetting.getInstance().getFormat24());
        assertTrue(ClockSetting.getInstance().getShowDate());
        assertTrue(WeatherSetting.getInstance().getShowWeather());

        ClockSetting.getInstance().setFormat24(false);
        WeatherSetting.getInstance().setShowWeather(false);

        // The next start keeps the user's choices.
        CoreApplication.getInstance().onCreate();
        assertFalse(ClockSetting.getInstance().getFormat24());
        assertFalse(WeatherSetting.getInstance().getShowWeather());
        assertTrue(IconStyleSetting.getInstance().getBackground());
    }
}
