/*
 * Stops the weather server before the home asks for weather and waits for the failure to be
 * logged. It then checks that no weather data was stored and that the location text is not shown.
 */
package com.dorvavo.weather;

import android.view.View;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.projecttemplate.R;

import org.junit.Test;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

public class WeatherServiceDownTest extends LauncherRun {

    @Test
    public void failureIsLoggedAndNothingChanges() throws Exception {
        startWeather();
        // Stopped after startWeather but before the fix is set and the home starts its request.
        mServer.stop();
        setFix(45.76, 4.84);
        startHome();
        waitForLog(REQUEST_FAIL);

        assertNull(GlobalValue.sWeatherData);
        assertNotEquals(View.VISIBLE, view(R.id.tvWeatherLocation).getVisibility());
    }
}
