/*
 * Picks the second wallpaper in the wallpaper list and sets it with the menu action. It then
 * checks that this wallpaper became the system wallpaper and that the home shows it at the
 * screen's width. The whole class runs with the ShadowWallpaper shadow from the test package.
 */
package com.dorvavo.settings;

import android.Manifest;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvavo.LauncherRun;
import com.dorvavo.ShadowWallpaper;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.SettingActivity;
import com.dorvavo.projecttemplate.setting.WallpaperSettingActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = ShadowWallpaper.class)
public class WallpaperSettingTest extends LauncherRun {

    /**
     * The second wallpaper, tapped in the list, is the one that the menu action sets.
     */
    @Test
    public void previewedWallpaperBecomesSystemWallpaper() {
        WallpaperSettingActivity screen = start(WallpaperSettingActivity.class, tap(start(SettingActivity.class), R.id.tvWallpaper));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View second = list.getChildAt(2);
        // The touch lands at the centre of that child in list coordinates; for example, a child at
        // x 0 with width 200 is touched at x 100.
        touch(list, second.getX() + second.getWidth() / 2f, second.getY() + second.getHeight() / 2f, 0, false);

        shadowOf(screen).clickMenuItem(R.id.action_set_wallpaper);
        WallpaperManager wallpaper = WallpaperManager.getInstance(mApp);
        // Together with the next check, this shows that the tapped wallpaper was applied rather
        // than the first one.
        assertTrue(wallpaper.hasResourceWallpaper(R.drawable.wallpaper_2));
        assertFalse(wallpaper.hasResourceWallpaper(R.drawable.wallpaper_1));
        assertTrue(screen.isFinishing());

        // The home screen shows it, scaled to the screen, once storage may be read.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        startHome();
        // The home's wallpaper ImageView is read back as a bitmap, whose width must equal the
        // display width in pixels.
        Bitmap shown = ((BitmapDrawable) ((ImageView) view(R.id.ivWallpaper)).getDrawable()).getBitmap();
        DisplayMetrics screenSize = mApp.getResources().getDisplayMetrics();
        assertEquals(screenSize.widthPixels, shown.getWidth());
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // wallpaper_2 is #2E7D32; JPEG on the way may move each channel a little.
        assertEquals(0x2E, Color.red(pixel), 3);
        // The third argument is the allowed delta, so each channel may be off by 3; for green,
        // 0x7A to 0x80 passes, and for red, 0x2B to 0x31.
        assertEquals(0x7D, Color.green(pixel), 3);
        assertEquals(0x32, Color.blue(pixel), 3);
    }
}
