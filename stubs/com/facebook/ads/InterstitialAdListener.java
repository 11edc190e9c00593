/*
 * Stand-in for Facebook Audience Network's InterstitialAdListener (ad services are not rebuilt;
 * the served SDK would call Facebook's servers): the callbacks of a full-screen ad.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
