package com.dorvavo;

import android.Manifest;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.DockSetting;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the launcher on Robolectric as a phone would, with the local
 * weather service, the permissions granted and a location fix, then prints what the home screen
 * shows and writes a screenshot to target/home.png. The default test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = ShadowWallpaper.class)
public class StartHome extends LauncherRun {

    @Test
    public void start() throws Exception {
        startWeather();
        // Android grants the storage group whole; the home screen reads the wallpaper with it.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WallpaperManager.getInstance(mApp).setResource(R.drawable.wallpaper_1);
        setFix(52.52, 13.40);
        startHome();
        waitForLog("\"cod\":200");

        System.out.println("Home screen");
        System.out.println("  clock:   " + text(R.id.tvClock));
        System.out.println("  date:    " + text(R.id.tvDate));
        System.out.println("  weather: " + text(R.id.tvWeatherLocation) + " " + text(R.id.tvWeather)
                + " (" + text(R.id.tvLastUpdate) + ")");
        StringBuilder dock = new StringBuilder();
        for (int slot : new int[]{1, 2, 4, 5}) {
            dock.append(" ").append(slot).append("=")
                    .append(DockSetting.getInstance().getDockApp(slot) == null ? "+" : DockSetting.getInstance().getDockApp(slot).name);
        }
        System.out.println("  dock:   " + dock);
        System.out.println("  page:    " + ((ViewPager) view(R.id.pager)).getCurrentItem() + " of 0..2");

        View root = mHome.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        FileOutputStream image = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, image);
        image.close();
        System.out.println("  screenshot: " + png.getAbsolutePath());
    }
}
