/*
 * Starts the home screen and checks what it shows at once. The pager adapter holds three fragment
 * singletons in the order contacts, home, apps, all visible, and opens on the middle one; the
 * clock text and the drawer contents are also read back. The second test sets ClockSetting's app
 * before start, then taps the clock and the upgrade link. It checks the launch, the billing toast
 * and a single analytics log line.
 */
package com.dorvavo.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvavo.LauncherRun;
import com.dorvavo.adapter.PagerTabAdapter;
import com.dorvavo.fragment.FavouriteAppFragment;
import com.dorvavo.fragment.FavouriteContactFragment;
import com.dorvavo.fragment.HomeFragment;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.ClockSetting;
import com.dorvavo.utils.DateTimeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The home screen as it starts: three pages opening on the clock, the drawer, the upgrade link.
 */
public class StartTest extends LauncherRun {

    @Test
    public void startShowsThreePagesClockAndDrawer() {
        install("Zebra", false);
        install("Camera", true);
        // The time is formatted just before and just after start, so the clock must match one of
        // the two even if the minute rolls over during start.
        String before = DateTimeUtil.sFormat24h.format(new Date());
        startHome();
        String after = DateTimeUtil.sFormat24h.format(new Date());

        ViewPager pager = view(R.id.pager);
        PagerTabAdapter pages = (PagerTabAdapter) pager.getAdapter();
        Fragment[] order = {FavouriteContactFragment.getInstance(), HomeFragment.getInstance(), FavouriteAppFragment.getInstance()};
        assertEquals(3, pages.getCount());
        for (int i = 0; i < 3; i++) {
            // assertSame requires the adapter to return the very instances that getInstance()
            // gives.
            assertSame(order[i], pages.getItem(i));
            assertTrue(order[i].isVisible());
        }
        assertEquals(1, pager.getCurrentItem());
        String clock = text(R.id.tvClock);
        assertTrue(clock, clock.equals(before) || clock.equals(after));
        // Camera is listed even though it was installed as a system app, so the drawer does not
        // leave system apps out.
        assertEquals(Arrays.asList("Settings", "Camera", "Phone", "Zebra"), drawerNames());
    }

    @Test
    public void clockTapOpensChosenAppAndUpgradeLinkStartsPurchase() {
        install("Zebra", false);
        ClockSetting.getInstance().setApp(new ApplicationModel("Zebra", "test.zebra"));
        startHome();
        view(R.id.tvClock).performClick();
        assertEquals("test.zebra", next().getComponent().getPackageName());

        View upgrade = view(R.id.tvDonate);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        upgrade.performClick();
        idle();
        // Robolectric has no billing service, so the purchase flow ends in its toast.
        assertEquals(mApp.getString(R.string.billing_not_available), ShadowToast.getTextOfLatestToast());
        // The tap is counted by analytics (Answers logs its events).
        assertEquals(1, count("Answers", "Custom event: UPGRADE HOME"));
    }
}
