/*
 * Starts weather and the home without any location fix, and checks that the home logs no weather
 * request start.
 */
package com.dorvavo.weather;

import com.dorvavo.LauncherRun;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WeatherNoFixTest extends LauncherRun {

    @Test
    public void noFixSendsNoRequest() throws Exception {
        startWeather();
        startHome();

        assertEquals(0, count(mHome.getClass().getName(), REQUEST_START));
    }
}
