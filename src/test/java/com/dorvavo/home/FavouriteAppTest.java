/*
 * Exercises the favourite apps page in two ways. The first test adds apps through the drawer
 * popup, then replays the drag manager's callbacks on the page's HomeAppAdapter. It checks the
 * order saved under SAVE_FAVOURITE_APP, the bottom card shown while dragging, and that dragging is
 * refused once the home lock is on. The second test holds every AsyncTask in a list so the
 * activity can be destroyed partway through loading, then runs the held work and checks that the
 * page's view stays null.
 */
package com.dorvavo.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvavo.LauncherRun;
import com.dorvavo.adapter.HomeAppAdapter;
import com.dorvavo.enums.KEY;
import com.dorvavo.fragment.FavouriteAppFragment;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.dorvavo.projecttemplate.setting.HomeScreenSetting;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The favourite apps page (page 2): filled from the drawer's popup, reordered by dragging.
 */
public class FavouriteAppTest extends LauncherRun {

    @Test
    public void addedAppShowsOnPageTwoAndDragOrderIsSaved() {
        install("Alpha", false);
        install("Gamma", false);
        startHome();
        View page = FavouriteAppFragment.getInstance().getView();
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        // With no favourites, the add button shows and leads to SelectAppActivity in favourite
        // mode.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivAdd).getVisibility());
        page.findViewById(R.id.ivAdd).performClick();
        Intent edit = next();
        assertEquals(SelectAppActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(KEY.SELECT_FAVOURITE_APP_MODE, edit.getIntExtra(KEY.SELECT_MODE, 0));

        slide(SlidingUpPanelLayout.PanelState.EXPANDED);
        swipeDrawer();
        touchApp("Alpha", true);
        clickPopupItem(R.string.home_add_favourite);
        touchApp("Gamma", true);
        clickPopupItem(R.string.home_add_favourite);
        slide(SlidingUpPanelLayout.PanelState.COLLAPSED);
        ((ViewPager) view(R.id.pager)).setCurrentItem(2);
        idle();
        assertEquals(View.GONE, page.findViewById(R.id.ivAdd).getVisibility());
        assertEquals(Arrays.asList("Alpha", "Gamma"), cellNames(grid));

        // The drag manager reports a long-press drag from cell 0 to cell 1 as these calls.
        HomeAppAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(grid.getAdapter(), HomeAppAdapter.class);
        // Position 0 with no holder and touch point (0, 0); the home lock is the only input
        // changed before the later check.
        assertTrue(adapter.onCheckCanStartDrag(null, 0, 0, 0));
        adapter.onItemDragStarted(0);
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.carViewBottom).getVisibility());
        // Moving cell 0 to cell 1 turns Alpha, Gamma into Gamma, Alpha, which is stored as a JSON
        // array of package names.
        adapter.onMoveItem(0, 1);
        adapter.onItemDragFinished(0, 1, true);
        assertEquals("[\"test.gamma\",\"test.alpha\"]", saved(KEY.SAVE_FAVOURITE_APP));

        ((ViewPager) view(R.id.pager)).setCurrentItem(1);
        idle();
        // Leaving page 2 hides the bottom card again.
        assertEquals(View.GONE, page.findViewById(R.id.carViewBottom).getVisibility());

        HomeScreenSetting.getInstance().setHomeLock(true);
        assertFalse(adapter.onCheckCanStartDrag(null, 0, 0, 0));
    }

    @Test
    public void pageClosedBeforeItsLoadEndsStaysQuiet() {
        // The app's loading tasks wait here, so the home screen can close while one is running.
        final List<Runnable> held = new ArrayList<>();
        // Replacing the AsyncTask executor means a task runs only when runHeld drains the list.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                held.add(command);
            }
        });
        shadowOf(mApp).grantPermissions(KEY.PERMISSIONS);
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        // Loading can queue more tasks, so the list is drained until the page has a view, failing
        // after five rounds.
        for (int i = 0; FavouriteAppFragment.getInstance().getView() == null; i++) {
            assertTrue("no page", i < 5);
            runHeld(held);
        }
        mController.pause().stop().destroy();
        mController = null;
        // Work still queued at destroy time runs now, and the page must not get its view back.
        runHeld(held);
        assertNull(FavouriteAppFragment.getInstance().getView());
    }

    /**
     * Copies and clears the list before running it, because a task may queue new work into held
     * while it runs; that work waits for the next call. idle() follows each batch.
     */
    private static void runHeld(List<Runnable> held) {
        List<Runnable> now = new ArrayList<>(held);
        held.clear();
        for (Runnable task : now) {
            task.run();
        }
        idle();
    }
}
