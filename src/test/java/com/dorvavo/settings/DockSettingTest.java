/*
 * Changes the dock from DockSettingActivity while the home activity is paused, then resumes home
 * to see the result. The first test reaches the screen from SettingActivity, turns on app names,
 * picks Alpha for the first button through SelectAppActivity, and hands the picker's result back
 * by hand. The second test seeds slot 4 in DockSetting and clears it through the button's dialog.
 */
package com.dorvavo.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.KEY;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.dorvavo.projecttemplate.setting.DockSetting;
import com.dorvavo.projecttemplate.setting.DockSettingActivity;
import com.dorvavo.projecttemplate.setting.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DockSettingTest extends LauncherRun {

    /**
     * The app picked for slot 1 comes back from the picker as DATA with INDEX 1 and shows, named,
     * on the home dock.
     */
    @Test
    public void pickedSlotShowsOnHomeDock() {
        install("Alpha", false);
        startHome();
        mController.pause();

        // tap returns the intent the tapped view started, so the dock screen opens with the same
        // intent SettingActivity sent.
        DockSettingActivity dock = start(DockSettingActivity.class, tap(start(SettingActivity.class), R.id.tvDock));
        tap(dock, R.id.swAppName);
        Intent pick = tap(dock, R.id.btnApp1);
        assertEquals(KEY.SELECT_APP_MODE, pick.getIntExtra(KEY.SELECT_MODE, 0));
        SelectAppActivity picker = start(SelectAppActivity.class, pick);
        row((RecyclerView) picker.findViewById(R.id.recyclerView_xxx), "Alpha").performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(1, result.getIntExtra(KEY.INDEX, -1));
        assertEquals("test.alpha", ((ApplicationModel) result.getSerializableExtra(KEY.DATA)).packageName);
        // The result is delivered against the original request intent, the way the activity would
        // receive it.
        shadowOf(dock).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("Alpha", text(dock, R.id.btnApp1));

        mController.resume();
        idle();
        // tvTitle1 is the home dock's label for slot 1; it shows the name because app names were
        // switched on.
        assertEquals("Alpha", text(R.id.tvTitle1));
    }

    @Test
    public void removingSlotAppEmptiesIt() {
        DockSetting.getInstance().saveDockApp(4, new ApplicationModel("Beta", "test.beta"));
        startHome();
        mController.pause();
        DockSettingActivity dock = start(DockSettingActivity.class);
        // Slot 4 is shown on btnApp3, so button numbers and slot numbers differ by one.
        assertEquals("Beta", text(dock, R.id.btnApp3));

        // Tapping a filled button starts no activity and opens a dialog instead.
        assertNull(tap(dock, R.id.btnApp3));
        tapInDialog(R.id.tvRemoveApp);
        assertNull(DockSetting.getInstance().getDockApp(4));
        // An emptied button goes back to the choose-app text.
        assertEquals(dock.getString(R.string.clock_setting_choose_app), text(dock, R.id.btnApp3));

        // Back home, the emptied slot picks an app again instead of launching the removed one.
        mController.resume();
        idle();
        tap(view(R.id.ivDock4), false);
        assertEquals(SelectAppActivity.class.getName(), nextClass());
    }
}
