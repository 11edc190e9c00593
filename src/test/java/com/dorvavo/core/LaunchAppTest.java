/*
 * Checks how CoreApplication.launchApp turns a package name into a started activity. The Phone and
 * Settings entries of the global app list map to the dialer and the settings screen. A package
 * that isn't installed starts nothing and shows a toast instead.
 */
package com.dorvavo.core;

import android.content.Intent;

import com.dorvavo.LauncherRun;
import com.dorvavo.coreApp.AppManagerCore;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.model.ApplicationWithIconModel;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchAppTest extends LauncherRun {

    /**
     * The Phone and Settings entries of the app list open the dialer and the settings screen.
     */
    @Test
    public void pseudoPackagesOfTheAppListOpenDialerAndSettings() {
        // Fills GlobalValue.sAppList before the home screen opens, so find can look up the
        // entries' package names.
        AppManagerCore.getInstance().getAllApplication();
        open();

        CoreApplication.getInstance().launchApp(mHome, find(mApp.getString(R.string.phone)));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Launched from an activity, the dial intent carries no new-task flag; the mask isolates
        // that one bit.
        assertEquals(0, dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // From a non-activity context the settings screen starts in a new task.
        CoreApplication.getInstance().launchApp(mApp, find(mApp.getString(R.string.setting)));
        Intent setting = shadowOf(mApp).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertTrue((setting.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void unknownPackageShowsToast() {
        // No installed app has this package, so launchApp fails and reports it with a toast.
        CoreApplication.getInstance().launchApp(mApp, "com.example.missing");
        assertNull(shadowOf(mApp).getNextStartedActivity());
        assertEquals(mApp.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Throws instead of returning null, so a missing entry fails with its name.
     */
    private static String find(String name) {
        for (ApplicationWithIconModel model : GlobalValue.sAppList) {
            if (model.name.equals(name)) {
                return model.packageName;
            }
        }
        throw new AssertionError(name + " not in the app list");
    }
}
