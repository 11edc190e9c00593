package com.dorvavo.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dorvavo.projecttemplate.CoreApplication;

import java.util.ArrayList;

/**
 * Runtime permission checks for the app.
 */
public class PermissionUtils {
    public static final int REQUEST_PERMISSIONS = 1001;

    /**
     * Returns those of the permissions that are not granted, in the given order.
     */
    public static ArrayList<String> checkPermissions(String[] permissions) {
        ArrayList<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(CoreApplication.getInstance(), permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list;
    }

    /**
     * Shows the system's request; the activity gets onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
    }

    /**
     * True when a denied permission can no longer be asked for, so only the app's settings can
     * grant it.
     */
    public static boolean isManualSettingPermission(Activity activity, String[] permissions) {
        for (String permission : checkPermissions(permissions)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
