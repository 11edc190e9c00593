package com.dorvavo.core;

import android.Manifest;
import android.app.Application;

import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.utils.PermissionUtils;
import com.dorvavo.utils.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void permissionListsHoldOnlyThoseNotGranted() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertArrayEquals(KEY.PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(Arrays.asList(KEY.PERMISSIONS), PermissionUtils.checkPermissions(KEY.PERMISSIONS));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION),
                PermissionUtils.checkPermissions(KEY.PERMISSIONS));

        // A denied permission that may no longer be asked for needs the settings screen.
        assertTrue(PermissionUtils.isManualSettingPermission(activity, KEY.PERMISSIONS));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        assertFalse(PermissionUtils.isManualSettingPermission(activity, KEY.PERMISSIONS));

        shadowOf(app).grantPermissions(KEY.PERMISSIONS);
        assertTrue(PermissionUtils.checkPermissions(KEY.PERMISSIONS).isEmpty());
    }

    @Test
    public void tinyDBMissingKeysGiveFalseZeroAndEmpty() {
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        assertFalse(tinyDB.getBoolean("MISSING"));
        assertEquals(0L, tinyDB.getLong("MISSING"));
        assertEquals("", tinyDB.getString("MISSING"));

        tinyDB.putString("KEY", "value");
        tinyDB.remove("KEY");
        assertEquals("", tinyDB.getString("KEY"));
    }
}
