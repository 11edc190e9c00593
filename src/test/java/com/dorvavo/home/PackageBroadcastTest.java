package com.dorvavo.home;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorvavo.LauncherRun;
import com.dorvavo.fragment.FavouriteAppFragment;
import com.dorvavo.projecttemplate.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Package added and removed broadcasts reload the drawer and the favourite apps.
 */
public class PackageBroadcastTest extends LauncherRun {

    @Test
    public void packageBroadcastsReloadDrawerAndFavourites() {
        install("Alpha", false);
        startHome();
        String beta = install("Beta", false);
        mApp.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + beta)));
        idle();
        assertEquals(Arrays.asList("Settings", "Alpha", "Beta", "Phone"), drawerNames());

        slide(SlidingUpPanelLayout.PanelState.EXPANDED);
        swipeDrawer();
        touchApp("Beta", true);
        clickPopupItem(R.string.home_add_favourite);
        View page = FavouriteAppFragment.getInstance().getView();
        assertEquals(View.GONE, page.findViewById(R.id.ivAdd).getVisibility());

        shadowOf(mApp.getPackageManager()).clearIntentFilterForActivity(new ComponentName(beta, beta + ".Main"));
        shadowOf(mApp.getPackageManager()).removePackage(beta);
        mApp.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + beta)));
        idle();
        assertEquals(Arrays.asList("Settings", "Alpha", "Phone"), drawerNames());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivAdd).getVisibility());
    }
}
