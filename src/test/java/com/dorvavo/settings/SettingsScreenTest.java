/*
 * Drives the settings screen through its rows, dialogs and menu. Each plain row opens its own
 * screen and logs one analytics screen event. While unpaid, the weather and clock rows show the
 * pro upgrade prompt instead of opening anything. The favourite row's dialog leads to both the
 * contact and the app picker, and confirming restart starts the main activity in a cleared new
 * task. tap's result is handed to start, and a null result means that no screen was started.
 */
package com.dorvavo.settings;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.AboutActivity;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.dorvavo.projecttemplate.SelectContactActivity;
import com.dorvavo.projecttemplate.setting.DockSettingActivity;
import com.dorvavo.projecttemplate.setting.SettingActivity;
import com.dorvavo.projecttemplate.setting.StyleSettingActivity;
import com.dorvavo.projecttemplate.setting.WallpaperSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SettingsScreenTest extends LauncherRun {

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity settings = start(SettingActivity.class);
        // All three screens are started from the same settings activity; only About's content is
        // inspected further.
        start(StyleSettingActivity.class, tap(settings, R.id.tvStyle));
        start(DockSettingActivity.class, tap(settings, R.id.tvDock));
        start(WallpaperSettingActivity.class, tap(settings, R.id.tvWallpaper));

        AboutActivity about = start(AboutActivity.class, tap(settings, R.id.tvAbout));
        TextView shown = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of About's content view holds the app name and the version on two lines.
        assertEquals("Older Launcher\nVersion 1.0", shown.getText().toString());
        // Each screen is counted by analytics (Answers logs its events).
        for (String screen : new String[]{"SETTING", "ICON STYLE SETTING", "DOCK SETTING", "WALLPAPER SETTING", "ABOUT"}) {
            // count matches the tag and message that the Answers stub writes, e.g. "Custom event:
            // ABOUT SCREEN"; the expected count is exactly 1, so a screen logged twice also fails.
            assertEquals(screen, 1, count("Answers", "Custom event: " + screen + " SCREEN"));
        }
    }

    @Test
    public void proRowsAskToUpgradeWhenUnpaid() {
        SettingActivity settings = start(SettingActivity.class);
        String upgrade = settings.getString(R.string.msg_upgrade_pro_version);
        // A null result means the weather row started no screen; the dialog shown instead must
        // carry the upgrade text.
        assertNull(tap(settings, R.id.tvWeather));
        assertEquals(upgrade, dialogMessage());
        // The weather row's prompt is closed before the clock row is tapped, so the clock row's
        // prompt is checked on its own.
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(tap(settings, R.id.tvClock));
        assertEquals(upgrade, dialogMessage());
    }

    @Test
    public void favouriteDialogOpensBothPickers() {
        SettingActivity settings = start(SettingActivity.class);
        tap(settings, R.id.tvFavourite);
        tapInDialog(R.id.tvContact);
        // getNextStartedActivity removes the intent it returns from the queue, so the second pass
        // through the dialog reads the app picker's intent, not the contact one.
        start(SelectContactActivity.class, shadowOf(settings).getNextStartedActivity());

        tap(settings, R.id.tvFavourite);
        tapInDialog(R.id.tvApp);
        Intent picker = shadowOf(settings).getNextStartedActivity();
        // The app picker learns its mode from the SELECT_MODE extra; 0 is only the fallback used
        // when the extra is missing.
        assertEquals(KEY.SELECT_FAVOURITE_APP_MODE, picker.getIntExtra(KEY.SELECT_MODE, 0));
        start(SelectAppActivity.class, picker);
    }

    @Test
    public void restartOkStartsHomeInClearTask() {
        SettingActivity settings = start(SettingActivity.class);
        shadowOf(settings).clickMenuItem(R.id.action_restart);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets posted work run before the started intent is read.
        idle();
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that both are set while allowing any others; with only
        // NEW_TASK set, the masked value differs and the check fails.
        assertEquals(flags, restart.getFlags() & flags);
    }
}
