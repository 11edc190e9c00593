/*
 * Stand-in for Google Mobile Ads' AdSize (ad services are not rebuilt; not served by a registry):
 * the size of a banner view.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
