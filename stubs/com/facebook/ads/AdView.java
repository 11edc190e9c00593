/*
 * Stand-in for Facebook Audience Network's AdView (ad services are not rebuilt; the served SDK
 * would call Facebook's servers): a banner that never fills and stays empty; loadAd() tells the
 * listener so on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    private AdListener mListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }
}
