/*
 * Opens the favourite picker with a remote config limit of two and one favourite already saved. It
 * then checks which boxes start ticked, where the cap stops further ticks, and what save writes to
 * GlobalValue and storage.
 */
package com.dorvavo.settings;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectAppTest extends LauncherRun {

    /**
     * With LIMIT 2 and Bob a favourite, Al can be ticked, Cleo can't; save keeps list order.
     */
    @Test
    public void favouritesTickedCappedAndSaved() throws Exception {
        install("Al", false);
        install("Bob", false);
        install("Cleo", false);
        // With Bob already stored, one more tick reaches the limit of 2: Al is accepted and Cleo
        // is refused with the upgrade message.
        remoteConfig("{\"LIMIT\": 2}");
        save(KEY.SAVE_FAVOURITE_APP, "[\"test.bob\"]");
        startHome();

        SelectAppActivity picker = favouritePicker();
        RecyclerView list = picker.findViewById(R.id.recyclerView_xxx);
        assertTrue(((CheckBox) row(list, "Bob").findViewById(R.id.checkbox)).isChecked());
        assertTrue(tick(row(list, "Al")));
        assertFalse(tick(row(list, "Cleo")));
        assertEquals(picker.getString(R.string.msg_upgrade_pro_version_app_limit), dialogMessage());

        shadowOf(picker).clickMenuItem(R.id.action_save);
        assertTrue(picker.isFinishing());
        assertEquals(2, GlobalValue.sFavouriteAppList.size());
        assertEquals("test.al", GlobalValue.sFavouriteAppList.get(0).packageName);
        // Al comes before Bob in the list, so the saved order is Al then Bob, even though Bob was
        // stored first.
        assertEquals("[\"test.al\",\"test.bob\"]", saved(KEY.SAVE_FAVOURITE_APP));
    }
}
