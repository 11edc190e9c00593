/*
 * Stand-in for Facebook Audience Network's AdSize (ad services are not rebuilt; the served SDK
 * would call Facebook's servers): the size of a banner view.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
