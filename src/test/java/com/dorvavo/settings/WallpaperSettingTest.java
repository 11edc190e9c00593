package com.dorvavo.settings;

import android.app.WallpaperManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.SettingActivity;
import com.dorvavo.projecttemplate.setting.WallpaperSettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WallpaperSettingTest extends SettingsRun {

    /**
     * The second wallpaper, tapped in the list, is the one that the menu action sets.
     */
    @Test
    public void previewedWallpaperBecomesSystemWallpaper() {
        WallpaperSettingActivity screen = start(WallpaperSettingActivity.class, tap(start(SettingActivity.class), R.id.tvWallpaper));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View second = list.getChildAt(2);
        float x = second.getX() + second.getWidth() / 2f;
        float y = second.getY() + second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();

        shadowOf(screen).clickMenuItem(R.id.action_set_wallpaper);
        WallpaperManager wallpaper = WallpaperManager.getInstance(mApp);
        assertTrue(wallpaper.hasResourceWallpaper(R.drawable.wallpaper_2));
        assertFalse(wallpaper.hasResourceWallpaper(R.drawable.wallpaper_1));
        assertTrue(screen.isFinishing());
    }
}
