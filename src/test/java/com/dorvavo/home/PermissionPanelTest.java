/*
 * Walks MainActivity's permission panel with READ_CONTACTS the only permission left ungranted.
 * Opening the activity requests permissions and hides the main content, and the request result
 * brings up the panel listing the missing permission. The gain button then acts on the rationale
 * flag: false leads to the app's details settings and true asks again. A granted result hides the
 * panel and shows the main content again.
 */
package com.dorvavo.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A denied permission is listed; the button asks again or opens the app's details settings.
 */
public class PermissionPanelTest extends LauncherRun {

    @Test
    public void deniedPermissionIsListedAndAskedAgain() {
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        ShadowActivity.PermissionsRequest request = shadowOf(mHome).getLastRequestedPermission();
        assertEquals(View.GONE, view(R.id.rlMainApp).getVisibility());
        // Even with an empty results array, the panel shows and lists READ_CONTACTS as refused.
        mHome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
        assertEquals(View.VISIBLE, view(R.id.rlPermission).getVisibility());
        // READ_CONTACTS is shown as "READ CONTACTS" after a ♣ mark; trim() drops the whitespace
        // around it.
        assertEquals("♣ READ CONTACTS", text(R.id.tvMessage).trim());

        // Asked before and refused for good: only the app's settings can grant it.
        view(R.id.btnGainPermission).performClick();
        Intent details = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:" + mApp.getPackageName()), details.getData());

        shadowOf(mApp.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        view(R.id.btnGainPermission).performClick();
        // Once the rationale flag is set, the button starts the platform's permission request
        // instead of the settings screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        request = shadowOf(mHome).getLastRequestedPermission();
        // Granting on the shadow application first makes the grant state agree with the result
        // array passed next.
        shadowOf(mApp).grantPermissions(KEY.PERMISSIONS);
        mHome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(View.GONE, view(R.id.rlPermission).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rlMainApp).getVisibility());
    }
}
