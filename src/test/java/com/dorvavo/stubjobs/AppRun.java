package com.dorvavo.stubjobs;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.SelectAppActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Executor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone does: CoreApplication, then the home screen with its permissions
 * granted. The app's loading tasks run in place.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    /**
     * Installs one launchable app for each label.
     */
    void installApps(String... labels) throws Exception {
        ShadowPackageManager packageManager = shadowOf(mApp.getPackageManager());
        for (String label : labels) {
            PackageInfo info = new PackageInfo();
            info.packageName = "test.app" + label.hashCode();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = label;
            packageManager.installPackage(info);
            packageManager.setApplicationIcon(info.packageName, new ColorDrawable(Color.BLUE));
            ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
            packageManager.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(main, filter);
        }
    }

    /**
     * Writes the values that the remote config fetch serves.
     */
    void writeRemoteConfig(String json) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(mApp.getFilesDir(), "remote_config.json"));
        out.write(json.getBytes("UTF-8"));
        out.close();
    }

    MainActivity startHome() {
        shadowOf(mApp).grantPermissions(KEY.PERMISSIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /**
     * Opens the favourites picker as the favourite apps page's edit button does.
     */
    SelectAppActivity startFavouritePicker(MainActivity home) {
        Intent intent = new Intent(home, SelectAppActivity.class);
        intent.putExtra(KEY.SELECT_MODE, KEY.SELECT_FAVOURITE_APP_MODE);
        SelectAppActivity picker = Robolectric.buildActivity(SelectAppActivity.class, intent).setup().get();
        idle();
        return picker;
    }

    /**
     * Runs what the main thread has due within a second: callbacks, layout and animations.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
