package com.dorvavo;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.DockSetting;
import com.dorvavo.projecttemplate.setting.WeatherSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Executor;

import weatherservice.WeatherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the launcher on Robolectric as a phone would, with the local
 * weather service, the permissions granted and a location fix, then prints what the home screen
 * shows and writes a screenshot to target/home.png. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = ShadowWallpaper.class)
public class StartHome {

    @Test
    public void start() throws Exception {
        WeatherServer server = WeatherServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "remote_config.json"));
            out.write(("{\"WEATHER_URL\": \"" + server.getUrl() + "\"}").getBytes("UTF-8"));
            out.close();
            shadowOf(app).grantPermissions(KEY.PERMISSIONS);
            // Android grants the storage group whole; the home screen reads the wallpaper with it.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            WallpaperManager.getInstance(app).setResource(R.drawable.wallpaper_1);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(52.52);
            fix.setLongitude(13.40);
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
            // The given code loads weather icons from a public site, which this machine can't reach.
            WeatherSetting.getInstance().setShowIcon(false);
            ShadowPausedAsyncTask.overrideExecutor(new Executor() {
                @Override
                public void execute(Runnable command) {
                    command.run();
                }
            });

            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int i = 0; i < 200 && text(home, R.id.tvLastUpdate).isEmpty(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Home screen");
            System.out.println("  clock:   " + text(home, R.id.tvClock));
            System.out.println("  date:    " + text(home, R.id.tvDate));
            System.out.println("  weather: " + text(home, R.id.tvWeatherLocation) + " " + text(home, R.id.tvWeather)
                    + " (" + text(home, R.id.tvLastUpdate) + ")");
            StringBuilder dock = new StringBuilder();
            for (int slot : new int[]{1, 2, 4, 5}) {
                dock.append(" ").append(slot).append("=")
                        .append(DockSetting.getInstance().getDockApp(slot) == null ? "+" : DockSetting.getInstance().getDockApp(slot).name);
            }
            System.out.println("  dock:   " + dock);
            System.out.println("  page:    " + ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem() + " of 0..2");

            View root = home.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            FileOutputStream image = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, image);
            image.close();
            System.out.println("  screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static String text(MainActivity home, int id) {
        TextView view = home.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
