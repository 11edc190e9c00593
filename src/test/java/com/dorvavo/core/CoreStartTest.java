package com.dorvavo.core;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.dorvavo.enums.GlobalValue;
import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreStartTest {

    @Test
    public void appStartsHomeWithLoadingUntilAppsAreLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, CoreApplication.getInstance());
        shadowOf(app).grantPermissions(KEY.PERMISSIONS);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loading dialog shows while the apps load and goes once the pager is set up.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < 200 && pager.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertFalse(loading.isShowing());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(app.getString(R.string.setting), GlobalValue.sAppList.get(0).name);
    }
}
