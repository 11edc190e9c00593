/*
 * Adds five apps as favourites from the drawer popup, then tries a sixth.
 * GlobalValue.sFavouriteAppList must stay at five and the upgrade message must show. The popup
 * item for a favourite then switches between add and remove as its state changes.
 */
package com.dorvavo.home;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.projecttemplate.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The drawer popup offers add or remove, and caps favourites at LIMIT (5) with the upgrade prompt.
 */
public class FavouriteLimitTest extends LauncherRun {

    @Test
    public void popupOffersAddOrRemoveAndStopsAtLimit() {
        String[] apps = {"Alpha", "Beta", "Delta", "Echo", "Golf", "Hotel"};
        for (String app : apps) {
            install(app, false);
        }
        startHome();
        slide(SlidingUpPanelLayout.PanelState.EXPANDED);
        swipeDrawer();
        for (int i = 0; i < 5; i++) {
            touchApp(apps[i], true);
            clickPopupItem(R.string.home_add_favourite);
        }
        assertEquals(5, GlobalValue.sFavouriteAppList.size());

        // Hotel would be the sixth, so the add is refused and the size stays at 5.
        touchApp("Hotel", true);
        clickPopupItem(R.string.home_add_favourite);
        assertEquals(5, GlobalValue.sFavouriteAppList.size());
        assertEquals(mApp.getString(R.string.msg_upgrade_pro_version_app_limit), dialogMessage());

        // Beta, already a favourite, shows remove in place of add; removing it drops the count to
        // 4 and brings add back.
        touchApp("Beta", true);
        assertEquals(Arrays.asList("Uninstall", "Remove from favourites", "App info"), popupItems());
        clickPopupItem(R.string.home_remove_favourite);
        assertEquals(4, GlobalValue.sFavouriteAppList.size());
        touchApp("Beta", true);
        assertEquals(Arrays.asList("Uninstall", "Add to favourites", "App info"), popupItems());
    }
}
