package com.dorvavo.weather;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WeatherNoFixTest extends HomeWeather {

    @Test
    public void noFixSendsNoRequest() {
        startHome();

        assertEquals(0, count(mActivity.getClass().getName(), REQUEST_START));
    }
}
