/*
 * Stand-in for Facebook Audience Network's AdError (ad services are not rebuilt; the served SDK
 * would call Facebook's servers): why an ad did not load; this stand-in never fills.
 */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
