package com.dorvavo.weather;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.WeatherSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import weatherservice.WeatherServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the home screen as the app does, with location permission, the weather icon off and the
 * local weather service at the WEATHER_URL that remote config fetches.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeWeather {

    static final String REQUEST_START = "#onRequestStart weather";
    static final String REQUEST_FAIL = "#onRequestFail weather";

    Application mApp;
    WeatherServer mServer;
    MainActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(KEY.PERMISSIONS);
        WeatherSetting.getInstance().setShowIcon(false);
        mServer = WeatherServer.start(0);
        FileOutputStream out = new FileOutputStream(new File(mApp.getFilesDir(), "remote_config.json"));
        out.write(("{\"WEATHER_URL\": \"" + mServer.getUrl() + "\"}").getBytes("UTF-8"));
        out.close();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    void setFix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) mApp.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    void startHome() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.tvClock).length() > 0;
            }
        });
    }

    /**
     * Idles the main looper while the app's background work and Volley's threads run, until done.
     */
    void idleUntil(Callable<Boolean> done) {
        try {
            for (int i = 0; !done.call(); i++) {
                assertTrue("timed out", i < 400);
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitForLog(final String part) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(MainActivity.class.getName(), part) > 0;
            }
        });
    }

    static int count(String tag, String part) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg != null && item.msg.contains(part)) {
                n++;
            }
        }
        return n;
    }

    String text(int id) {
        TextView view = mActivity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
