/*
 * Checks the contact picker under a remote LIMIT of 1: one contact can be ticked and a second is
 * refused with the limit upgrade message. Saving then finishes the picker, and the home's
 * favourite contact page lists only the saved contact.
 */
package com.dorvavo.settings;

import android.support.v7.widget.RecyclerView;

import com.dorvavo.LauncherRun;
import com.dorvavo.fragment.FavouriteContactFragment;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectContactActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectContactTest extends LauncherRun {

    /**
     * With LIMIT 1, Bob can be ticked and Cid can't; the saved Bob shows on page 0.
     */
    @Test
    public void tickedContactShowsOnPageZero() throws Exception {
        addContacts();
        remoteConfig("{\"LIMIT\": 1}");
        startHome();
        // The home is paused while the picker runs and resumed only after the save, so page 0 is
        // read after a resume that follows the save.
        mController.pause();

        SelectContactActivity picker = start(SelectContactActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerView_xxx);
        assertTrue(tick(row(list, "Bob")));
        // tick gives false for Cid because the one allowed slot is already taken by Bob.
        assertFalse(tick(row(list, "Cid")));
        assertEquals(picker.getString(R.string.msg_upgrade_pro_version_app_limit), dialogMessage());
        shadowOf(picker).clickMenuItem(R.id.action_save);
        assertTrue(picker.isFinishing());

        mController.resume();
        idle();
        RecyclerView page0 = FavouriteContactFragment.getInstance().getView().findViewById(R.id.recycler_view);
        assertEquals(1, page0.getChildCount());
        row(page0, "Bob");
    }
}
