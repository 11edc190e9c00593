/*
 * Follows dock slot 1 through its life. An empty slot starts SelectAppActivity for a result, with
 * request code SELECT_APP_MODE and INDEX 1. The picker's result is handed back to the home
 * activity and kept in DockSetting. After the activity is destroyed and reopened, a tap launches
 * the stored package. A long press opens a popup only while the home lock is off, and its remove
 * item clears the slot.
 */
package com.dorvavo.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.dorvavo.projecttemplate.setting.DockSetting;
import com.dorvavo.projecttemplate.setting.HomeScreenSetting;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * A dock slot picks its app through SelectAppActivity, keeps and launches it; a long press offers
 * select and remove unless the home screen is locked.
 */
public class DockTest extends LauncherRun {

    @Test
    public void slotPicksAppKeepsAndLaunchesIt() {
        install("Zebra", false);
        startHome();
        // The last argument picks a short tap (false) or a long press (true), as the popup checks
        // further down show.
        tap(view(R.id.ivDock1), false);
        ShadowActivity.IntentForResult pick = shadowOf(mHome).getNextStartedActivityForResult();
        assertEquals(SelectAppActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(KEY.SELECT_APP_MODE, pick.requestCode);
        assertEquals(1, pick.intent.getIntExtra(KEY.INDEX, -1));

        SelectAppActivity picker = start(SelectAppActivity.class, pick.intent);
        RecyclerView list = picker.findViewById(R.id.recyclerView_xxx);
        // The picker lists apps in drawer order, so Zebra's drawer index is also its adapter
        // position.
        int zebra = drawerNames().indexOf("Zebra");
        list.findViewHolderForAdapterPosition(zebra).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(mHome).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("test.zebra", DockSetting.getInstance().getDockApp(1).packageName);

        // Destroying and reopening shows that the choice outlives the activity instance.
        mController.pause().stop().destroy();
        open();
        tap(view(R.id.ivDock1), false);
        assertEquals("test.zebra", next().getComponent().getPackageName());

        HomeScreenSetting.getInstance().setHomeLock(true);
        // The latest popup is kept so that an unchanged reference proves the locked long press
        // opened none.
        PopupWindow last = shadowOf(mApp).getLatestPopupWindow();
        tap(view(R.id.ivDock1), true);
        assertSame(last, shadowOf(mApp).getLatestPopupWindow());
        HomeScreenSetting.getInstance().setHomeLock(false);
        tap(view(R.id.ivDock1), true);
        assertEquals(Arrays.asList("Select app", "Remove"), popupItems());
        clickPopupItem(R.string.home_remove);
        assertNull(DockSetting.getInstance().getDockApp(1));
    }
}
