/*
 * Stand-in for Facebook Audience Network's InterstitialAd (ad services are not rebuilt; the served
 * SDK would call Facebook's servers): a full-screen ad that never fills; loadAd() tells the
 * listener so on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener mListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Lets go of the listener; a load still under way tells no one.
     */
    public void destroy() {
        mListener = null;
    }

    /**
     * Nothing was loaded, so nothing is shown.
     */
    public boolean show() {
        return false;
    }
}
