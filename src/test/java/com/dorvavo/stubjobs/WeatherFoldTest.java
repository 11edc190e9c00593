package com.dorvavo.stubjobs;

import android.view.View;
import android.widget.Switch;

import com.dorvavo.LauncherRun;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.WeatherSetting;
import com.dorvavo.projecttemplate.setting.WeatherSettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WeatherFoldTest extends LauncherRun {

    /**
     * The weather options fold when weather is hidden, open folded next time, and unfold when it
     * is shown again. The screen is past the pro gate, so it is opened directly.
     */
    @Test
    public void optionsFoldWithShowWeather() {
        WeatherSettingActivity screen = start(WeatherSettingActivity.class);
        View options = screen.findViewById(R.id.expandableLayout);
        assertEquals(View.VISIBLE, options.getVisibility());

        ((Switch) screen.findViewById(R.id.swShowWeather)).performClick();
        idle();
        assertFalse(WeatherSetting.getInstance().getShowWeather());
        assertEquals(View.GONE, options.getVisibility());

        screen = start(WeatherSettingActivity.class);
        options = screen.findViewById(R.id.expandableLayout);
        assertEquals(View.GONE, options.getVisibility());

        ((Switch) screen.findViewById(R.id.swShowWeather)).performClick();
        idle();
        assertTrue(WeatherSetting.getInstance().getShowWeather());
        assertEquals(View.VISIBLE, options.getVisibility());
        assertTrue(options.getHeight() > 0);
    }
}
