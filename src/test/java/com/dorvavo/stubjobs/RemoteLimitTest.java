/*
 * Fetches a LIMIT of 1 through remote config, installs two apps and ticks both rows in the
 * favourite picker. It then checks that only one app in the shared app list is selected and that
 * an alert dialog is showing.
 */
package com.dorvavo.stubjobs;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.model.ApplicationWithIconModel;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RemoteLimitTest extends LauncherRun {

    /**
     * LIMIT 1 in the fetched values (the default is 5) lets one favourite be ticked; the second is
     * undone and the upgrade prompt shows.
     */
    @Test
    public void fetchedLimitCapsFavourites() throws Exception {
        // The limit is set before startHome, ahead of any picker being opened.
        remoteConfig("{\"LIMIT\": 1}");
        install("Alpha", false);
        install("Bravo", false);
        startHome();
        SelectAppActivity picker = favouritePicker();
        RecyclerView list = picker.findViewById(R.id.recyclerView_xxx);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets posted work from both clicks finish before the selections are counted.
        idle();

        // Counts isSelected over GlobalValue.sAppList; one ticked app and one undone app give 1.
        int ticked = 0;
        for (ApplicationWithIconModel app : GlobalValue.sAppList) {
            ticked += app.isSelected ? 1 : 0;
        }
        assertEquals(1, ticked);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Both conditions must hold: a dialog that is closed, or that is not an AlertDialog,
        // fails.
        assertTrue(prompt instanceof AlertDialog && prompt.isShowing());
    }
}
