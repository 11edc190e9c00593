/*
 * Stand-in for Google Mobile Ads' AdListener (ad services are not rebuilt; not served by a
 * registry): the callbacks of a banner view.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
