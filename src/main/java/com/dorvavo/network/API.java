package com.dorvavo.network;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorvavo.projecttemplate.CoreApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Web requests of the app, sent through one Volley queue. Answers reach the listener on the main
 * thread.
 */
public class API {

    private static RequestQueue sRequestQueue;

    public API() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(CoreApplication.getInstance());
        }
    }

    /**
     * Asks the weather service (remote config WEATHER_URL, key WEATHER_KEY) for the current
     * weather at a place; the body is OpenWeatherMap's current-weather JSON.
     */
    public void getWeather(final RequestListener listener, String lat, String lng) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        String url = Uri.parse(config.getString("WEATHER_URL")).buildUpon()
                .appendQueryParameter("lat", lat)
                .appendQueryParameter("lon", lng)
                .appendQueryParameter("appid", config.getString("WEATHER_KEY"))
                .build().toString();

        listener.onRequestStart();
        sRequestQueue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onRequestSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onRequestFail(error);
            }
        }));
    }
}
