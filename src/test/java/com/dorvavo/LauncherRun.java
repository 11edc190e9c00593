package com.dorvavo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvavo.adapter.AppAdapter;
import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.dorvavo.projecttemplate.setting.WeatherSetting;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import weatherservice.WeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone does: CoreApplication, then the home screen and the screens that it
 * starts, with the app's loading tasks run in place. Installs apps and contacts, serves remote
 * config and weather, and drives the screens as touches would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherRun {

    protected static final String REQUEST_START = "#onRequestStart weather";
    protected static final String REQUEST_FAIL = "#onRequestFail weather";

    protected Application mApp;
    protected ActivityController<MainActivity> mController;
    protected MainActivity mHome;
    protected WeatherServer mServer;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // Android creates the manifest's providers before the app; Robolectric only on demand.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The phone app lends the drawer's Phone entry its icon.
        installPackage("com.android.phone", null, 0);
    }

    // Closing the home screen frees its shared page fragments for the next test.
    @After
    public void tearDown() {
        if (mController != null) {
            mController.pause().stop().destroy();
        }
        if (mServer != null) {
            mServer.stop();
        }
    }

    /**
     * Installs a launchable app whose package is "test." plus its label in lower case.
     */
    protected String install(String label, boolean system) {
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

    /**
     * Writes the values that the remote config fetch serves from then on.
     */
    protected void remoteConfig(String json) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(mApp.getFilesDir(), "remote_config.json"));
        out.write(json.getBytes("UTF-8"));
        out.close();
    }

    /**
     * Starts the local weather service at the WEATHER_URL that remote config fetches, with the
     * weather icon off: the given code loads it from a public site.
     */
    protected void startWeather() throws Exception {
        mServer = WeatherServer.start(0);
        remoteConfig("{\"WEATHER_URL\": \"" + mServer.getUrl() + "\"}");
        WeatherSetting.getInstance().setShowIcon(false);
    }

    protected void setFix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) mApp.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    protected void addContacts() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    protected void save(String preferences, String data) {
        mApp.getSharedPreferences(preferences, Context.MODE_PRIVATE).edit().putString("DATA", data).commit();
    }

    protected String saved(String preferences) {
        return mApp.getSharedPreferences(preferences, Context.MODE_PRIVATE).getString("DATA", "");
    }

    /**
     * Starts the home screen with the app's permissions granted.
     */
    protected MainActivity startHome() {
        shadowOf(mApp).grantPermissions(KEY.PERMISSIONS);
        return open();
    }

    /**
     * Starts the home screen with the permissions granted so far.
     */
    protected MainActivity open() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mHome = mController.get();
        idle();
        return mHome;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(mApp, type));
    }

    /**
     * Starts the activity that the intent names, as Android would.
     */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Opens the favourites picker as the favourite apps page's edit button does.
     */
    protected SelectAppActivity favouritePicker() {
        return start(SelectAppActivity.class, new Intent(mApp, SelectAppActivity.class)
                .putExtra(KEY.SELECT_MODE, KEY.SELECT_FAVOURITE_APP_MODE));
    }

    /**
     * Runs what the main thread has due within a second: callbacks, layout and animations.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Idles the main looper while background threads run, until done.
     */
    protected static void idleUntil(Callable<Boolean> done) {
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

    protected static void waitForLog(final String part) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(MainActivity.class.getName(), part) > 0;
            }
        });
    }

    /**
     * How many log lines of the tag hold the text.
     */
    protected static int count(String tag, String part) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg != null && item.msg.contains(part)) {
                n++;
            }
        }
        return n;
    }

    protected <T extends View> T view(int id) {
        return mHome.findViewById(id);
    }

    protected String text(int id) {
        return text(mHome, id);
    }

    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    protected Intent next() {
        return shadowOf(mHome).getNextStartedActivity();
    }

    protected String nextClass() {
        return next().getComponent().getClassName();
    }

    protected List<String> drawerNames() {
        AppAdapter adapter = (AppAdapter) ((RecyclerView) view(R.id.recyclerView)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).name);
        }
        return names;
    }

    /**
     * Waits for the drawer's filter, which runs on its own thread, to show these names.
     */
    protected void assertDrawer(String... names) throws InterruptedException {
        List<String> expected = Arrays.asList(names);
        for (int i = 0; i < 100 && !expected.equals(drawerNames()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, drawerNames());
    }

    protected static List<String> cellNames(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /**
     * The row of the list whose name is the given text.
     */
    protected static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) list.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.tvName)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + name);
    }

    protected static boolean tick(View row) {
        CheckBox box = row.findViewById(R.id.checkbox);
        box.performClick();
        idle();
        return box.isChecked();
    }

    protected SlidingUpPanelLayout panel() {
        return view(R.id.sliding_layout);
    }

    // Moves the drawer to a state and runs its slide to the end, frame by frame.
    protected void slide(SlidingUpPanelLayout.PanelState state) {
        panel().setPanelState(state);
        settle(state);
    }

    protected void settle(SlidingUpPanelLayout.PanelState state) {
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
    protected void swipeDrawer() {
        View list = view(R.id.recyclerView);
        touch(list, list.getWidth() / 2f, list.getHeight() / 2f, -60, false);
    }

    // Taps the drawer row of an app, or holds it past the long-press time.
    protected void touchApp(String name, boolean hold) {
        RecyclerView list = view(R.id.recyclerView);
        View row = list.getLayoutManager().findViewByPosition(drawerNames().indexOf(name));
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0, hold);
    }

    protected static void tap(View view, boolean hold) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f, 0, hold);
    }

    protected static void touch(View view, float x, float y, float dy, boolean hold) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        if (!hold) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
        }
        idle();
    }

    /**
     * Taps the view and returns the intent of the activity that the tap started, or null.
     */
    protected static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : "";
    }

    protected List<String> popupItems() {
        List<String> titles = new ArrayList<>();
        ListView list = popupList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
        }
        return titles;
    }

    protected void clickPopupItem(int titleId) {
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

    /**
     * The phone's contacts Ann, Bob and Cid (ids 1 to 3), each with one number, as the contacts
     * provider serves them.
     */
    public static class Contacts extends ContentProvider {
        private static final String[] NAMES = {"Ann", "Bob", "Cid"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (args == null) {
                MatrixCursor contacts = new MatrixCursor(new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.HAS_PHONE_NUMBER});
                for (int i = 0; i < NAMES.length; i++) {
                    contacts.addRow(new Object[]{i + 1, NAMES[i], 1});
                }
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME});
            phones.addRow(new Object[]{"555 0" + args[0], NAMES[Integer.parseInt(args[0]) - 1]});
            return phones;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
