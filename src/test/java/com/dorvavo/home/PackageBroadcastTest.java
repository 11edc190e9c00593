/*
 * Installs or removes a package through the shadow package manager, then sends the
 * ACTION_PACKAGE_ADDED or ACTION_PACKAGE_REMOVED broadcast with a package: URI, as the system
 * would. After each one it checks the drawer and the favourite apps page. Opening and closing a
 * search first ensures the reload still works after a filter has been applied and cleared.
 */
package com.dorvavo.home;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.dorvavo.LauncherRun;
import com.dorvavo.fragment.FavouriteAppFragment;
import com.dorvavo.projecttemplate.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Package added and removed broadcasts reload the drawer and the favourite apps, also after a
 * drawer search was opened and closed.
 */
public class PackageBroadcastTest extends LauncherRun {

    @Test
    public void packageBroadcastsReloadDrawerAndFavourites() throws Exception {
        install("Alpha", false);
        startHome();
        view(R.id.ivSearch).performClick();
        ((EditText) view(R.id.edtSearch)).setText("al");
        assertDrawer("Alpha");
        view(R.id.ivSearch).performClick();
        assertDrawer("Settings", "Alpha", "Phone");

        String beta = install("Beta", false);
        // install returns the package name, which goes into the broadcast URI.
        mApp.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + beta)));
        assertDrawer("Settings", "Alpha", "Beta", "Phone");

        slide(SlidingUpPanelLayout.PanelState.EXPANDED);
        swipeDrawer();
        touchApp("Beta", true);
        clickPopupItem(R.string.home_add_favourite);
        View page = FavouriteAppFragment.getInstance().getView();
        assertEquals(View.GONE, page.findViewById(R.id.ivAdd).getVisibility());

        // The launcher activity's intent filter is cleared before the package is removed, so Beta
        // no longer resolves as a launchable app.
        shadowOf(mApp.getPackageManager()).clearIntentFilterForActivity(new ComponentName(beta, beta + ".Main"));
        shadowOf(mApp.getPackageManager()).removePackage(beta);
        mApp.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + beta)));
        assertDrawer("Settings", "Alpha", "Phone");
        // Beta was the only favourite, so removing its package empties the page and the add button
        // comes back.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivAdd).getVisibility());
    }
}
