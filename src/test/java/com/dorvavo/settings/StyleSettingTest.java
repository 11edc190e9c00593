/*
 * Turns off the style screen's two switches, then checks that a favourite app cell on the home
 * hides its card and its name and shows the no-background layout instead. One installed app,
 * Alpha, is saved under its package name as the only favourite, so the favourite grid has a cell
 * to inspect.
 */
package com.dorvavo.settings;

import android.view.View;

import com.dorvavo.LauncherRun;
import com.dorvavo.enums.KEY;
import com.dorvavo.fragment.FavouriteAppFragment;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.SettingActivity;
import com.dorvavo.projecttemplate.setting.StyleSettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StyleSettingTest extends LauncherRun {

    /**
     * With both switches turned off, the favourite apps show without card and without name.
     */
    @Test
    public void switchesChangeFavouriteGrid() {
        install("Alpha", false);
        save(KEY.SAVE_FAVOURITE_APP, "[\"test.alpha\"]");

        // The style screen is reached through the settings row, as a user would reach it.
        StyleSettingActivity style = start(StyleSettingActivity.class, tap(start(SettingActivity.class), R.id.tvStyle));
        tap(style, R.id.swIconBackground);
        tap(style, R.id.swIconAppName);

        // The home starts only after both switches are flipped, so the grid is drawn with the new
        // settings.
        startHome();
        View cell = FavouriteAppFragment.getInstance().getView().findViewById(R.id.rlApp);
        assertEquals(View.GONE, cell.findViewById(R.id.cvBackground).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.rlNoBackground).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.tvName_NoBackground).getVisibility());
    }
}
