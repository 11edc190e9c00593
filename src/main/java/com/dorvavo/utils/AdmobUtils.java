/*
 * Builds an AdMob ad request that marks each device id in the app's id string array as a test
 * device.
 */
package com.dorvavo.utils;

import com.google.android.gms.ads.AdRequest;
import com.dorvavo.launcher.older.R;
import com.dorvavo.projecttemplate.CoreApplication;

public class AdmobUtils {

    /**
     * Create AdRequest with admob test device ids
     */
    public static AdRequest createAdRequest() {

        AdRequest.Builder builder = new AdRequest.Builder();

        // get test devices
        String[] deviceIds = CoreApplication.getInstance()
                .getApplicationContext()
                .getResources()
                .getStringArray(R.array.id);
        // If the array is null the loop is skipped and the request is built with no test devices.
        if (deviceIds != null) {
            for (String deviceId : deviceIds) {
                builder.addTestDevice(deviceId);
            }
        }

        return builder.build();
    }
}
