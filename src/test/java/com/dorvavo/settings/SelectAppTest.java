package com.dorvavo.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.dorvavo.enums.GlobalValue;
import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectAppTest extends SettingsRun {

    /**
     * With LIMIT 2 and Bob a favourite, Al can be ticked, Cleo can't; save keeps list order.
     */
    @Test
    public void favouritesTickedCappedAndSaved() throws Exception {
        installApp("Al");
        installApp("Bob");
        installApp("Cleo");
        remoteConfig("{\"LIMIT\": 2}");
        mApp.getSharedPreferences("SAVE_FAVOURITE_APP", Context.MODE_PRIVATE).edit().putString("DATA", "[\"test.bob\"]").commit();
        startHome();

        Intent intent = new Intent(mApp, SelectAppActivity.class).putExtra(KEY.SELECT_MODE, KEY.SELECT_FAVOURITE_APP_MODE);
        SelectAppActivity picker = start(SelectAppActivity.class, intent);
        RecyclerView list = picker.findViewById(R.id.recyclerView_xxx);
        assertTrue(((CheckBox) row(list, "Bob").findViewById(R.id.checkbox)).isChecked());
        assertTrue(tick(row(list, "Al")));
        assertFalse(tick(row(list, "Cleo")));
        assertEquals(picker.getString(R.string.msg_upgrade_pro_version_app_limit), dialogMessage());

        shadowOf(picker).clickMenuItem(R.id.action_save);
        assertTrue(picker.isFinishing());
        assertEquals(2, GlobalValue.sFavouriteAppList.size());
        assertEquals("test.al", GlobalValue.sFavouriteAppList.get(0).packageName);
        assertEquals("[\"test.al\",\"test.bob\"]", mApp.getSharedPreferences("SAVE_FAVOURITE_APP", Context.MODE_PRIVATE).getString("DATA", ""));
    }
}
