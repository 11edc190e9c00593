package com.dorvavo.core;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.dorvavo.coreApp.AppManagerCore;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.model.ApplicationWithIconModel;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchAppTest {

    /**
     * The Phone and Settings entries of the app list open the dialer and the settings screen.
     */
    @Test
    public void pseudoPackagesOfTheAppListOpenDialerAndSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // The Phone entry borrows the system phone app's icon.
        shadowOf(app.getPackageManager()).setApplicationIcon("com.android.phone", new ColorDrawable(Color.GREEN));
        AppManagerCore.getInstance().getAllApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        CoreApplication.getInstance().launchApp(activity, find(app.getString(R.string.phone)));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(0, dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // From a non-activity context the settings screen starts in a new task.
        CoreApplication.getInstance().launchApp(app, find(app.getString(R.string.setting)));
        Intent setting = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertTrue((setting.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void unknownPackageShowsToast() {
        Application app = RuntimeEnvironment.getApplication();
        CoreApplication.getInstance().launchApp(app, "com.example.missing");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    private static String find(String name) {
        for (ApplicationWithIconModel model : GlobalValue.sAppList) {
            if (model.name.equals(name)) {
                return model.packageName;
            }
        }
        throw new AssertionError(name + " not in the app list");
    }
}
