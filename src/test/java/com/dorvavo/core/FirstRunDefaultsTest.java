/*
 * Checks that the first application start turns on the icon background, 24-hour clock, date and
 * weather. It then checks that a second onCreate keeps what the user changed in between.
 */
package com.dorvavo.core;

import com.dorvavo.LauncherRun;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.setting.ClockSetting;
import com.dorvavo.projecttemplate.setting.IconStyleSetting;
import com.dorvavo.projecttemplate.setting.WeatherSetting;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FirstRunDefaultsTest extends LauncherRun {

    @Test
    public void defaultsAreAppliedOnTheFirstStartOnly() {
        assertTrue(IconStyleSetting.getInstance().getBackground());
        assertTrue(ClockSetting.getInstance().getFormat24());
        assertTrue(ClockSetting.getInstance().getShowDate());
        assertTrue(WeatherSetting.getInstance().getShowWeather());

        // Moves two settings away from their first-run values, as a user would.
        ClockSetting.getInstance().setFormat24(false);
        WeatherSetting.getInstance().setShowWeather(false);

        // The next start keeps the user's choices.
        CoreApplication.getInstance().onCreate();
        assertFalse(ClockSetting.getInstance().getFormat24());
        assertFalse(WeatherSetting.getInstance().getShowWeather());
        // A default the user never touched is still true after the second start.
        assertTrue(IconStyleSetting.getInstance().getBackground());
    }
}
