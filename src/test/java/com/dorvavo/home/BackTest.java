/*
 * Drives MainActivity's back and HOME handling in two rounds: first with the pager on page 2 and
 * the drawer panel expanded, then with the pager on page 0. In each round the first event only
 * collapses the panel and leaves the page alone, and the second event moves the pager to page 1.
 * The HOME intent does not finish the activity.
 */
package com.dorvavo.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dorvavo.LauncherRun;
import com.dorvavo.projecttemplate.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Back, or a new HOME intent, first collapses an open drawer, then goes to the home page.
 */
public class BackTest extends LauncherRun {

    @Test
    public void backCollapsesDrawerBeforeGoingHome() {
        startHome();
        ViewPager pager = view(R.id.pager);
        pager.setCurrentItem(2);
        slide(PanelState.EXPANDED);

        mHome.onBackPressed();
        settle(PanelState.COLLAPSED);
        assertEquals(PanelState.COLLAPSED, panel().getPanelState());
        assertEquals(2, pager.getCurrentItem());
        mHome.onBackPressed();
        idle();
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        slide(PanelState.EXPANDED);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // A HOME intent delivered to the running activity takes the same two steps as back.
        mController.newIntent(home);
        settle(PanelState.COLLAPSED);
        assertEquals(PanelState.COLLAPSED, panel().getPanelState());
        assertEquals(0, pager.getCurrentItem());
        mController.newIntent(home);
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(false, mHome.isFinishing());
    }
}
