/*
 * With a location fix set, checks that the home shows the place name and the Celsius temperature
 * answered by the weather server. It also checks for an update time of the form "Updated" followed
 * by two digits, slash, two digits, then hours and minutes. A later minute tick then reaches the
 * clock but sends no second weather request.
 */
package com.dorvavo.weather;

import android.content.Intent;
import android.os.Looper;

import com.dorvavo.LauncherRun;
import com.dorvavo.projecttemplate.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeatherCelsiusTest extends LauncherRun {

    @Test
    public void showsNearestPlaceInCelsiusThenThrottles() throws Exception {
        startWeather();
        setFix(45.76, 4.84);
        startHome();
        // Blocks until the server's 200 reply is logged, so the views below are read only after
        // the answer arrived.
        waitForLog("\"cod\":200");

        assertEquals("Paris", text(R.id.tvWeatherLocation));
        assertEquals("13°C", text(R.id.tvWeather));
        assertTrue(text(R.id.tvLastUpdate), text(R.id.tvLastUpdate).matches("Updated \\d\\d/\\d\\d \\d\\d:\\d\\d"));

        // The minute tick updates the clock and asks for weather again, inside UPDATE_WEATHER.
        int requests = count(mHome.getClass().getName(), REQUEST_START);
        mApp.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The broadcast is delivered on the main looper, so that looper is idled before anything
        // is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(count("ClockWidgetView", Intent.ACTION_TIME_TICK) > 0);
        // The request count taken before the tick must be unchanged after it.
        assertEquals(requests, count(mHome.getClass().getName(), REQUEST_START));
    }
}
