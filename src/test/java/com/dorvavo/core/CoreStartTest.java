/*
 * Checks the launcher's start with app loading on a real background thread. A progress dialog
 * shows while apps load, then closes once the home pager has an adapter. The pager opens on page
 * 1, and the Settings entry is first in the global app list.
 */
package com.dorvavo.core;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.view.ViewPager;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CoreStartTest extends LauncherRun {

    @Test
    public void appStartsHomeWithLoadingUntilAppsAreLoaded() {
        assertSame(mApp, CoreApplication.getInstance());
        // The apps load on their own thread, as on a phone.
        ShadowPausedAsyncTask.reset();
        startHome();
        // The loading dialog shows while the apps load and goes once the pager is set up.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        final ViewPager pager = view(R.id.pager);
        // Polls in 50 ms steps, idling the main looper between them, and fails after 400 tries,
        // about 20 seconds.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertFalse(loading.isShowing());
        // Page 1 is the middle of the pager's three pages.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(mApp.getString(R.string.setting), GlobalValue.sAppList.get(0).name);
    }
}
