/*
 * Stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt; not served by a
 * registry): a request that this stand-in never fills, so its test devices are not kept.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
