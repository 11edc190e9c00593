package com.dorvavo.home;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvavo.adapter.AppAdapter;
import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher as a phone does: CoreApplication, then MainActivity, with the app's loading
 * tasks run in place. Installs apps and drives the home screen as touches would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeRun {

    Application mApp;
    ActivityController<MainActivity> mController;
    MainActivity mHome;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // The phone app lends the drawer's Phone entry its icon.
        installPackage("com.android.phone", null, 0);
    }

    // Closing the home screen frees its shared page fragments for the next test.
    @After
    public void tearDown() {
        if (mController != null) {
            mController.pause().stop().destroy();
        }
    }

    // A launchable app, in package "test." plus the label in lower case.
    String install(String label, boolean system) {
        String name = "test." + label.toLowerCase();
        installPackage(name, label, system ? ApplicationInfo.FLAG_SYSTEM : 0);
        ComponentName main = new ComponentName(name, name + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(main, filter);
        return name;
    }

    private void installPackage(String name, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = 10000 + name.hashCode() % 9000;
        info.applicationInfo.flags = flags;
        shadowOf(mApp.getPackageManager()).installPackage(info);
        shadowOf(mApp.getPackageManager()).setApplicationIcon(name, new ColorDrawable(Color.BLUE));
    }

    void start() {
        shadowOf(mApp).grantPermissions(KEY.PERMISSIONS);
        open();
    }

    void open() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mHome = mController.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    <T extends View> T view(int id) {
        return mHome.findViewById(id);
    }

    List<String> drawerNames() {
        AppAdapter adapter = (AppAdapter) ((RecyclerView) view(R.id.recyclerView)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).name);
        }
        return names;
    }

    Intent next() {
        return shadowOf(mHome).getNextStartedActivity();
    }

    String nextClass() {
        return next().getComponent().getClassName();
    }

    static List<String> cellNames(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    String saved(String preferences) {
        return mApp.getSharedPreferences(preferences, Context.MODE_PRIVATE).getString("DATA", "");
    }

    SlidingUpPanelLayout panel() {
        return view(R.id.sliding_layout);
    }

    // Moves the drawer to a state and runs its slide to the end, frame by frame.
    void slide(SlidingUpPanelLayout.PanelState state) {
        panel().setPanelState(state);
        settle(state);
    }

    void settle(SlidingUpPanelLayout.PanelState state) {
        for (int i = 0; i < 200 && panel().getPanelState() != state; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            panel().computeScroll();
        }
        idle();
    }

    /**
     * Swipes the drawer list a little, as a user does: the drawer takes long presses only once its
     * list has been touched after it opened.
     */
    void swipeDrawer() {
        View list = view(R.id.recyclerView);
        touch(list, list.getWidth() / 2f, list.getHeight() / 2f, -60, false);
    }

    // Taps the drawer row of an app, or holds it past the long-press time.
    void touchApp(String name, boolean hold) {
        RecyclerView list = view(R.id.recyclerView);
        View row = list.getLayoutManager().findViewByPosition(drawerNames().indexOf(name));
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0, hold);
    }

    static void tap(View view, boolean hold) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f, 0, hold);
    }

    private static void touch(View view, float x, float y, float dy, boolean hold) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        if (!hold) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
        }
        idle();
    }

    List<String> popupItems() {
        List<String> titles = new ArrayList<>();
        ListView list = popupList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
        }
        return titles;
    }

    void clickPopupItem(int titleId) {
        int index = popupItems().indexOf(mApp.getString(titleId));
        popupList().performItemClick(null, index, index);
        idle();
    }

    private ListView popupList() {
        return find(shadowOf(mApp).getLatestPopupWindow().getContentView());
    }

    private static ListView find(View view) {
        ListView found = view instanceof ListView ? (ListView) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }
}
