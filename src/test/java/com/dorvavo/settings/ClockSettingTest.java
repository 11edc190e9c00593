package com.dorvavo.settings;

import android.view.View;

import com.dorvavo.LauncherRun;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.ClockSettingActivity;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClockSettingTest extends LauncherRun {

    /**
     * In a time zone where it is now 14:xx, 12-hour time differs from 24-hour time. The screen is
     * past the pro gate, so it is opened directly.
     */
    @Test
    public void twelveHoursAndNoDateShowOnHomeClock() {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 14 - hour)));

        ClockSettingActivity clock = start(ClockSettingActivity.class);
        tap(clock, R.id.rb12);
        tap(clock, R.id.swShowDate);

        startHome();
        assertTrue(text(R.id.tvClock).matches("0[23]:\\d\\d"));
        assertEquals(View.GONE, view(R.id.tvDate).getVisibility());
    }
}
