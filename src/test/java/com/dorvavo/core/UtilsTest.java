/*
 * Checks two utility classes against a Robolectric application. PermissionUtils is asked which
 * entries of KEY.PERMISSIONS are still not granted, and whether a refused one can only be granted
 * from the settings screen. TinyDB is asked what it returns for absent or removed keys. The
 * permission test depends on order: the first open() triggers the runtime request, and grants and
 * rationale flags are then changed one step at a time on the shadow application and package
 * manager.
 */
package com.dorvavo.core;

import android.Manifest;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.KEY;
import com.dorvavo.utils.PermissionUtils;
import com.dorvavo.utils.TinyDB;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UtilsTest extends LauncherRun {

    @Test
    public void permissionListsHoldOnlyThoseNotGranted() {
        open();
        assertArrayEquals(KEY.PERMISSIONS, shadowOf(mHome).getLastRequestedPermission().requestedPermissions);
        assertEquals(Arrays.asList(KEY.PERMISSIONS), PermissionUtils.checkPermissions(KEY.PERMISSIONS));

        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting two of them leaves the other two, in the order they hold in KEY.PERMISSIONS.
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION),
                PermissionUtils.checkPermissions(KEY.PERMISSIONS));

        // A denied permission that may no longer be asked for needs the settings screen.
        assertTrue(PermissionUtils.isManualSettingPermission(mHome, KEY.PERMISSIONS));
        shadowOf(mApp.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        shadowOf(mApp.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        // With the rationale flag set for both permissions still refused, the settings screen is
        // no longer needed.
        assertFalse(PermissionUtils.isManualSettingPermission(mHome, KEY.PERMISSIONS));

        shadowOf(mApp).grantPermissions(KEY.PERMISSIONS);
        assertTrue(PermissionUtils.checkPermissions(KEY.PERMISSIONS).isEmpty());
    }

    @Test
    public void tinyDBMissingKeysGiveFalseZeroAndEmpty() {
        TinyDB tinyDB = new TinyDB(mApp);
        assertFalse(tinyDB.getBoolean("MISSING"));
        assertEquals(0L, tinyDB.getLong("MISSING"));
        assertEquals("", tinyDB.getString("MISSING"));

        tinyDB.putString("KEY", "value");
        // After remove, the read falls back to the same empty string as a key that was never
        // stored.
        tinyDB.remove("KEY");
        assertEquals("", tinyDB.getString("KEY"));
    }
}
