/*
 * Runs a home-screen activity built around a sliding panel: collapsed, it shows a dock and a paged
 * tab view; expanded, it shows a searchable grid of installed apps. Startup goes from onCreate to
 * the permission check and then to LoadTask, which loads contacts and apps off the main thread
 * before setupTab builds the pager. onResume registers the package and purchase receivers and
 * onPause removes them, so installs or removals trigger LoadAppListTask to reload and refilter the
 * grid. Weather comes from the fused location client and API, with this class as the
 * RequestListener, and the result is shared through GlobalValue and a local broadcast.
 */
package com.dorvavo.projecttemplate;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.dorvavo.adapter.AppAdapter;
import com.dorvavo.adapter.PagerTabAdapter;
import com.dorvavo.adapter.RecyclerTouchListener;
import com.dorvavo.coreApp.AppManagerCore;
import com.dorvavo.coreApp.ContactCore;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.enums.KEY;
import com.dorvavo.fragment.FavouriteAppFragment;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.model.ApplicationWithIconModel;
import com.dorvavo.model.WeatherModel;
import com.dorvavo.network.API;
import com.dorvavo.network.RequestListener;
import com.dorvavo.projecttemplate.setting.SettingActivity;
import com.dorvavo.utils.Alert;
import com.dorvavo.utils.DateTimeUtil;
import com.dorvavo.utils.FabricUtils;
import com.dorvavo.utils.GooglePlay;
import com.dorvavo.utils.HideSoftKey;
import com.dorvavo.utils.ImageUtils;
import com.dorvavo.utils.Network;
import com.dorvavo.utils.PermissionUtils;
import com.dorvavo.utils.TouchEffect;
import com.dorvavo.utils.Utils;
import com.dorvavo.view.DockView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.turingtechnologies.materialscrollbar.AlphabetIndicator;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

public class MainActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    /**
     * Full class name, used as the log tag for every Log.d call here.
     */
    private final String TAG = getClass().getName();
    /**
     * Speech results come back under this code. KEY.SELECT_APP_MODE is the dock picker's code in
     * onActivityResult.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 1034;
    /**
     * Static flag read by onResume. When it is set, the dock re-reads its setting and the flag
     * goes back to false, so each set causes one reload on the next resume.
     */
    public static boolean isUpdateDockSetting;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;

    @BindView(R.id.dragView)
    RelativeLayout dragView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rlMainApp)
    RelativeLayout rlMainApp;

    @BindView(R.id.rlRecyclerContainer)
    RelativeLayout rlRecyclerContainer;

    @BindView(R.id.rlToolBox)
    RelativeLayout rlToolBox;

    @BindView(R.id.rlSearchBox)
    RelativeLayout rlSearchBox;

    @BindView(R.id.ivWallpaper)
    ImageView ivWallpaper;

    @BindView(R.id.ivMore)
    ImageView ivMore;

    @BindView(R.id.ivMic)
    ImageView ivMic;

    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    @BindView(R.id.ivDragViewBackground)
    ImageView ivDragViewBackground;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Pager adapter. It is created in setupTab once LoadTask has finished, so it stays null until
     * the app data is loaded.
     */
    private PagerTabAdapter adapter;

    @BindView(R.id.btnGainPermission)
    AppCompatButton btnGainPermission;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @BindView(R.id.rlPermission)
    RelativeLayout rlPermission;

    @BindView(R.id.dragScrollBar)
    DragScrollBar dragScrollBar;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.dockView)
    DockView dockView;

    /**
     * Screen size in pixels, filled in onCreate. WallpaperLoader uses it as the target size for
     * the scaled wallpaper.
     */
    int mMeasuredWidth = 0, mMeasuredHeight = 0;
    private AppAdapter mAdapter;
    private FusedLocationProviderClient mFusedLocationClient;
    private API mApi;
    /**
     * Time in milliseconds of the last successful weather parse. It starts at 0, so the first
     * updateWeather call is never throttled.
     */
    private long mLastUpdate = 0;
    private Gson mGson;
    /**
     * Last scroll state reported by the app grid, using RecyclerView.SCROLL_STATE_* values.
     * onLongClick opens its menu only when this is SCROLL_STATE_IDLE.
     */
    private int mRecylerViewState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Binds the @BindView fields. It must follow setContentView and come before any of those
        // views are used below.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lets the window extend outside the screen bounds, behind the system bars, so the
            // wallpaper image can fill the whole screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mApi = new API();
        mGson = new Gson();

        Point size = new Point();
        WindowManager w = getWindowManager();
        // Display.getSize exists from API 13; older devices fall back to the Display width and
        // height getters. Both give pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            w.getDefaultDisplay().getSize(size);
            mMeasuredWidth = size.x;
            mMeasuredHeight = size.y;
        } else {
            Display d = w.getDefaultDisplay();
            mMeasuredWidth = d.getWidth();
            mMeasuredHeight = d.getHeight();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }

        if (CoreApplication.getInstance().isGodMode()) {
            Log.d(TAG, "Run in god mode");
        }

        //get setting from firebase
        CoreApplication.getInstance().loadRemoteConfig();

        //ask all permission
        checkPermission();

        //Setup app drawer
        setupAppDrawer();
    }


    /**
     * Hooks the three toolbar icons to onClick through TouchEffect and starts with the search box
     * hidden; handleMenuSearch toggles it from there.
     */
    private void setupToolBox() {
        //more options
        TouchEffect.attach(ivMore, this);
        TouchEffect.attach(ivMic, this);
        TouchEffect.attach(ivSearch, this);

        rlSearchBox.setVisibility(View.GONE);
    }

    private void setupAppDrawer() {

        // With a navigation bar, or on an emulator, the collapsed panel is 118dp tall instead of
        // 68dp. The app area gets the same bottom padding so its content stays above the panel,
        // and the grid container gets 50dp of bottom padding in that case only.
        if (Utils.hasNavBar() || CoreApplication.getInstance().isEmulator()) {
            slidingLayout.setPanelHeight(Utils.dpToPx(118));
            rlMainApp.setPadding(0, Utils.dpToPx(30), 0, Utils.dpToPx(118));
            rlRecyclerContainer.setPadding(0, 0, 0, Utils.dpToPx(50));
        } else {
            slidingLayout.setPanelHeight(Utils.dpToPx(68));
            rlMainApp.setPadding(0, Utils.dpToPx(30), 0, Utils.dpToPx(68));
            rlRecyclerContainer.setPadding(0, 0, 0, 0);
        }

        setupToolBox();

        dockView.setOpenMenuDrawer(slidingLayout);

        // The drawer starts collapsed, so the grid and toolbox start fully transparent and the
        // toolbox hidden; onPanelSlide fades them in as the panel opens.
        rlRecyclerContainer.setAlpha(0);
        rlToolBox.setAlpha(0);
        rlToolBox.setVisibility(View.GONE);

        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Cross-fades by slide offset: at 0.25 the dock is at alpha 0.75 while the
                // toolbox, grid and drawer background are at 0.25. At exactly 1 the dock is
                // hidden, at exactly 0 the toolbox is hidden, and anywhere in between both are
                // visible.
                dockView.setAlpha(1.0f - slideOffset);
                rlToolBox.setAlpha(slideOffset);
                rlRecyclerContainer.setAlpha(slideOffset);
                ivDragViewBackground.setAlpha(slideOffset);

                if (slideOffset == 1) {
                    dockView.setVisibility(View.GONE);
                } else if (slideOffset == 0) {
                    rlToolBox.setVisibility(View.GONE);
                } else {
                    dockView.setVisibility(View.VISIBLE);
                    rlToolBox.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                // The grid's layout is frozen in every state except EXPANDED, so it does no layout
                // work while hidden or moving. Each COLLAPSED state also counts toward the rating
                // prompt in showRate.
                mAdapter.notifyDataSetChanged();
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    recyclerView.setLayoutFrozen(false);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    recyclerView.setLayoutFrozen(true);
                    showRate();
                } else {
                    recyclerView.setLayoutFrozen(true);
                }

                Log.d(TAG, "previousState: " + previousState.name());
                Log.d(TAG, "newState: " + newState.name());

                // Opening the drawer by dragging marks the grid as dragging, so onLongClick
                // ignores presses until the grid's scroll listener next reports a state.
                if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    mRecylerViewState = RecyclerView.SCROLL_STATE_DRAGGING;
                }

            }
        });

        mAdapter = new AppAdapter(this);
        recyclerView.setAdapter(mAdapter);

        // Landscape gives 4 columns; portrait and any other orientation value keep the default of
        // 3.
        int orientation = getResources().getConfiguration().orientation;

        int columns = 3;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 4;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            columns = 3;
        }

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, columns, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // Fast-scroll bar with an alphabet indicator, tinted with the theme's accent colour.
        dragScrollBar.setIndicator(new AlphabetIndicator(this), true)
                .setHandleColour(Utils.fetchAccentColor(this));
        // The grid shows the shared GlobalValue.sAppList. LoadAppListTask later refreshes the grid
        // with notifyDataSetChanged instead of calling setData again.
        mAdapter.setData(GlobalValue.sAppList);

        setupItemListener();
    }

    private void setupItemListener() {
        // Keeps mRecylerViewState in step with the grid; that value gates the long presses below.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "#newState: " + newState);
                mRecylerViewState = newState;
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, final int position) {
                Log.d(TAG, "#onClick");
                // A null item from getItem makes the tap do nothing.
                ApplicationWithIconModel applicationModel = mAdapter.getItem(position);
                if (applicationModel != null) {
                    String packageName = applicationModel.packageName;
                    CoreApplication.getInstance().launchApp(MainActivity.this, packageName);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                Log.d(TAG, "#onLongClick");

                // Long presses open the per-app menu only when the panel is not mid-drag and the
                // grid is idle, so a press that began a drag or scroll does not pop up a menu.
                if (slidingLayout == null) {
                    return;
                }

                if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    return;
                }

                if (mRecylerViewState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                final ApplicationWithIconModel application = mAdapter.getItem(position);
                PopupMenu popup = new PopupMenu(MainActivity.this, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup_menu_app, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_uninstall:
                                // app_shortcut_uninstall
                                try {
                                    Intent intent = new Intent(Intent.ACTION_DELETE);
                                    // ACTION_DELETE with a package: URI asks the system to
                                    // uninstall that app. Failures are only logged, and the item
                                    // still counts as handled.
                                    intent.setData(Uri.parse("package:" + application.packageName));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;

                            // God mode skips the favourites limit. Otherwise the current count is
                            // compared with the remote-config long LIMIT: with LIMIT 8, a list of
                            // 7 gets the app added (making 8), while a list of 8 shows the upgrade
                            // prompt instead. Each change calls the favourites fragment's onResume
                            // to redraw it.
                            case R.id.action_app_add:
                                // app_shortcut_add
                                if (CoreApplication.getInstance().isGodMode()) {
                                    AppManagerCore.getInstance().addToFavourite(application);
                                    FavouriteAppFragment.getInstance().onResume();
                                } else {
                                    if (GlobalValue.sFavouriteAppList.size() < FirebaseRemoteConfig.getInstance().getLong("LIMIT")) {
                                        AppManagerCore.getInstance().addToFavourite(application);
                                        FavouriteAppFragment.getInstance().onResume();
                                    } else {
                                        upgradeQuestion(getString(R.string.msg_upgrade_pro_version_app_limit));
                                    }
                                }
                                return true;

                            case R.id.action_app_remove:
                                // app_shortcut_remove
                                AppManagerCore.getInstance().removeFavourite(application);
                                FavouriteAppFragment.getInstance().onResume();
                                return true;

                            case R.id.action_app_info:
                                try {
                                    // Opens the system app-details screen for the chosen package.
                                    // btnGainPermission opens the same screen for this launcher
                                    // itself.
                                    Intent appInfoIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    appInfoIntent.setData(Uri.parse("package:" + application.packageName));
                                    startActivity(appInfoIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;

                            default:

                        }
                        return true;
                    }
                });

                // Uninstall is hidden for system apps. Exactly one of add or remove is shown,
                // depending on whether the app is already a favourite.
                popup.getMenu().findItem(R.id.action_uninstall).setVisible(!application.isSystemApp);

                MenuItem itemAdd = popup.getMenu().findItem(R.id.action_app_add);
                MenuItem item = popup.getMenu().findItem(R.id.action_app_remove);
                if (AppManagerCore.getInstance().isExist(application)) {
                    item.setVisible(true);
                    itemAdd.setVisible(false);
                } else {
                    item.setVisible(false);
                    itemAdd.setVisible(true);
                }

                popup.show();
            }

        }));
    }

    /**
     * Makes the dock reload its stored setting; onResume calls this when isUpdateDockSetting is
     * set.
     */
    private void updateDockSetting() {
        if (dockView != null) {
            dockView.readSetting();
        }
    }

    /**
     * Reads the dock slot from the INDEX extra and the app from the DATA extra. A missing index
     * (default -1) or a missing model shows an error toast and leaves the dock unchanged.
     */
    public void setDockApp(Intent data) {
        int index = data.getIntExtra("INDEX", -1);
        ApplicationModel model = (ApplicationModel) data.getSerializableExtra("DATA");

        if (index != -1 && model != null) {
            dockView.setDockApp(index, model);
        } else {
            Alert.toast(this, getString(R.string.something_went_wrong));
        }
    }

    /**
     * A new intent delivered to this running activity resets it the same way a back press does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resetState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Remote config is requested again on every resume, not only in onCreate.
        CoreApplication.getInstance().loadRemoteConfig();

        //setup wallpaper
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The wallpaper is loaded only when storage read permission is granted; without it
            // ivWallpaper keeps whatever it showed before.
            new WallpaperLoader().execute();
        }

        // Update apps
        Log.d(TAG, "#Task id: " + getTaskId());
        // Registers both receivers. onPause unregisters them, so they only run between onResume
        // and onPause.
        setupReceiver();

        if (isUpdateDockSetting) {
            updateDockSetting();
            isUpdateDockSetting = false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // These calls must stay paired with setupReceiver in onResume, because unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(mReceiver);
        unregisterReceiver(mApplicationBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // The spoken text is applied only if the search box is still open.
                // RecognizerIntent orders EXTRA_RESULTS by confidence, so the first entry is used.
                // Setting it into edtSearch fires the TextWatcher added in handleMenuSearch, which
                // filters the grid.
                if (resultCode == RESULT_OK && null != data && rlSearchBox.getVisibility() == View.VISIBLE) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null && result.size() > 0) {
                        edtSearch.setText(result.get(0));
                    }
                }
            }
            break;

            // result of picking an app for the dock
            case KEY.SELECT_APP_MODE:
                // Only a successful pick that carries data reaches setDockApp; a cancelled pick
                // leaves the dock as it was.
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        setDockApp(data);
                    }
                }
                break;

            default:
                // Other results, such as the purchase flow's, go on to BaseActivity.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Clicks are matched by view id against the three toolbar icons; any other id does
        // nothing.
        if (ivMore.getId() == id) {
            PopupMenu popup = new PopupMenu(this, ivMore, Gravity.RIGHT);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_app_app, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    switch (item.getItemId()) {
                        case R.id.action_play_store:
                            try {
                                // Tries to launch the store app directly. If launching throws, the
                                // store's web page is opened instead.
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.android.vending");
                                startActivity(launchIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps")));
                            }
                            break;

                        case R.id.action_android_setting:
                            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                            break;

                        case R.id.action_rate:
                            // Choosing rate from this menu sets RATED_MENU, which also stops
                            // showRate from prompting later.
                            CoreApplication.getInstance().tinyDB.putBoolean("RATED_MENU", true);
                            GooglePlay.open(MainActivity.this, getApplicationContext().getPackageName());
                            break;

                        case R.id.action_setting:
                            Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                            startActivity(intent);
                            break;

                        default:
                            break;
                    }

                    return true;
                }
            });

            popup.show();
            return;
        }

        if (ivSearch.getId() == id) {
            handleMenuSearch();
            return;
        }

        if (ivMic.getId() == id) {
            // Starts free-form recognition in the device's default language; the result comes back
            // to onActivityResult under REQ_CODE_SPEECH_INPUT. With no recognizer installed,
            // startActivityForResult throws ActivityNotFoundException and a toast is shown
            // instead.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Back never leaves this activity; it only resets state through resetState.
     */
    @Override
    public void onBackPressed() {
        resetState();
    }

    /**
     * Collapses an expanded drawer. In any other panel state (collapsed, dragging and so on) it
     * moves the pager back to page 1, the page setupTab opens on.
     */
    private void resetState() {
        // Restore state
        if (slidingLayout != null) {
            if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
            }
        }
    }

    /**
     * Receives the purchase broadcast registered in setupReceiver and runs buyPremium on the UI
     * thread.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    buyPremium();
                }
            });
        }
    };

    /**
     * Package add, install and remove broadcasts carry a package: URI, so the filter needs the
     * package data scheme for them to match.
     */
    private void setupReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(mApplicationBroadcastReceiver, filter);
        // The purchase receiver gets its own filter with only an action and no data scheme.
        registerReceiver(mReceiver, new IntentFilter("com.dorvavo.launcher.older.purchase"));
    }

    /**
     * Each package change reloads apps and favourites in the background through a new
     * LoadAppListTask.
     */
    BroadcastReceiver mApplicationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "#BroadcastReceiver: " + intent.getAction());
            new LoadAppListTask().execute();
        }
    };

    private void setupTab() {

        // Fades the page indicator out over 500 ms with an accelerating curve and hides it at the
        // end. It runs one second after the pager settles.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animAlpha = new AlphaAnimation(1.0f, 0.0f);
                animAlpha.setInterpolator(new AccelerateInterpolator());
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        indicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        indicator.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                indicator.startAnimation(animAlpha);
            }
        };

        adapter = new PagerTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Landing on page 1 hides the tab adapter's edit button.
                if (position == 1) {
                    if (adapter != null) {
                        adapter.hideEditButton();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging shows the indicator at once. When the pager goes idle, any pending fade
                // is cancelled and a new one is queued, so several swipes in a row end with a
                // single fade one second after the last.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    indicator.setVisibility(View.VISIBLE);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //Remove callback first to prevent queue multiple run to then Postpone
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1000);
                }
            }
        });

        // Starts on page 1, which resetState also returns to.
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // The request's own arguments are not used. The whole KEY.PERMISSIONS list is checked
        // again, and an empty result means nothing is missing, so the app starts.
        ArrayList<String> filted = PermissionUtils.checkPermissions(KEY.PERMISSIONS);

        if (filted.size() == 0) {

            startApp();

        } else {

            // With permissions still missing, the app area is hidden and the permission screen
            // lists them.
            rlMainApp.setVisibility(View.GONE);
            rlPermission.setVisibility(View.VISIBLE);

            String message = "";
            for (String permission : filted) {
                // Each entry is shortened for display: android.permission.READ_EXTERNAL_STORAGE
                // becomes a line reading ♣ READ EXTERNAL STORAGE, followed by an HTML line break.
                message = message.concat("♣ " + permission.replace("android.permission.", "").replace("_", " ") + "<br/>");
            }

            // Html.fromHtml with flags exists from API 24; older versions use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvMessage.setText(Html.fromHtml(message));
            }

            btnGainPermission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When PermissionUtils reports that the permissions can only be granted by
                    // hand, the system app-details screen for this package is opened. Otherwise
                    // the runtime request is made again, and its result comes back to
                    // onRequestPermissionsResult.
                    if (PermissionUtils.isManualSettingPermission(MainActivity.this, KEY.PERMISSIONS)) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        MainActivity.this.startActivityForResult(intent, 9012);
                    } else {
                        PermissionUtils.requestPermissions(MainActivity.this, KEY.PERMISSIONS);
                    }
                }
            });
        }
    }

    public void checkPermission() {

        // Runtime permissions exist from API 23; below that the app starts straight away. From API
        // 23, an empty list from checkPermissions starts the app and anything else triggers a
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> filted = PermissionUtils.checkPermissions(KEY.PERMISSIONS);
            if (filted.size() == 0) {
                startApp();
            } else {
                requestPermission();
            }
        } else {
            startApp();
        }
    }

    /**
     * Shows the panel and app area, hides the permission screen, then starts LoadTask to load the
     * data the tabs need.
     */
    private void startApp() {
        slidingLayout.setVisibility(View.VISIBLE);
        rlMainApp.setVisibility(View.VISIBLE);
        rlPermission.setVisibility(View.GONE);

        new LoadTask().execute();
    }

    private void requestPermission() {
        // All three layouts are hidden while the system permission dialog is up;
        // onRequestPermissionsResult decides what shows next.
        slidingLayout.setVisibility(View.GONE);
        rlMainApp.setVisibility(View.GONE);
        rlPermission.setVisibility(View.GONE);

        PermissionUtils.requestPermissions(this, KEY.PERMISSIONS);
    }


    /**
     * Loads contacts and installed apps on a background thread behind the loading indicator, then
     * builds the pager on the UI thread, so the tabs are created only after that data is loaded.
     */
    private class LoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected Void doInBackground(Void... params) {
            ContactCore.getInstance().getContactList();
            AppManagerCore.getInstance().getAllApplication();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setupTab();
            hideLoading();
        }
    }

    public void updateWeather() {

        // Throttles requests by the remote-config UPDATE_WEATHER interval in milliseconds. With
        // 600000 and a last update at 10:00:00, a call at 10:05:00 has a diff of 300000 and
        // returns early, while a call at 10:10:00 goes ahead. mLastUpdate only moves on a
        // successful parse, so a failed request does not delay the next try.
        long now = Calendar.getInstance().getTime().getTime();
        long diff = now - mLastUpdate;
        long duration = FirebaseRemoteConfig.getInstance().getLong("UPDATE_WEATHER");

        if (diff < duration) {
            return;
        }

        // Needs a network connection and both location permissions. The last known location may be
        // null, and then no request is sent.
        if (Network.getInstance().isConnected(this) && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {

                        String lat = String.valueOf(location.getLatitude());
                        String lng = String.valueOf(location.getLongitude());

                        if (mApi != null) {
                            // The API replies through this activity's RequestListener methods
                            // below.
                            mApi.getWeather(MainActivity.this, lat, lng);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRequestStart() {
        Log.d(TAG, "#onRequestStart weather");
    }

    @Override
    public void onRequestSuccess(String response) {
        Log.d(TAG, response);
        // Parses the JSON into the shared GlobalValue.sWeatherData. On a non-null result, the
        // update time is stamped and formatted for display, and a local broadcast tells listeners
        // to redraw the weather.
        GlobalValue.sWeatherData = mGson.fromJson(response, WeatherModel.class);
        if (GlobalValue.sWeatherData != null) {
            mLastUpdate = Calendar.getInstance().getTime().getTime();
            GlobalValue.sWeatherData.setUpdateTime(DateTimeUtil.sFormatDateForWeather.format(mLastUpdate));

            Intent intent = new Intent("com.dorvavo.launcher.update.weather");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    public void onRequestFail(VolleyError error) {
        // Failures are only logged; mLastUpdate stays unchanged, so the next updateWeather call
        // tries again.
        error.printStackTrace();
        Log.d(TAG, "#onRequestFail weather");
    }

    /**
     * Produces a screen-sized copy of the current wallpaper for ivWallpaper.
     */
    private class WallpaperLoader extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {

            Bitmap bitmap;

            WallpaperManager wallpaperManager = WallpaperManager.getInstance(MainActivity.this);

            Drawable wallpaperDrawable = wallpaperManager.getDrawable();
            bitmap = ImageUtils.getInstance().getBitmapFromDrawable(wallpaperDrawable);

            // Scales the wallpaper to the screen size measured in onCreate, then round-trips it
            // through a quality-100 JPEG in memory. The decoded copy is returned, and the two
            // intermediate bitmaps are recycled.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, mMeasuredWidth, mMeasuredHeight, true);

            ByteArrayOutputStream bs = new ByteArrayOutputStream();

            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);

            Bitmap wpResized = BitmapFactory.decodeStream(new ByteArrayInputStream(bs.toByteArray()));

            // Clear
            bitmap.recycle();
            scaledBitmap.recycle();

            return wpResized;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            ivWallpaper.setImageBitmap(bitmap);
        }
    }

    private void handleMenuSearch() {

        // Toggles the search box. Closing hides the keyboard, restores the search icon, clears the
        // text and filters with the empty query. Opening attaches the editor and text listeners,
        // focuses the field, swaps in the close icon and shows the keyboard.
        if (rlSearchBox.getVisibility() == View.VISIBLE) { //hide search
            rlSearchBox.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

            ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            edtSearch.setText("");
            doSearch();
        } else { // show search
            rlSearchBox.setVisibility(View.VISIBLE);

            edtSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int action_id, KeyEvent event) {
                    // The keyboard's search key only hides the keyboard, because filtering already
                    // happens on every text change.
                    if (action_id == EditorInfo.IME_ACTION_SEARCH) {
                        new HideSoftKey(MainActivity.this).hideSoftKeyboard();
                        return true;
                    }
                    return false;
                }
            });

            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    doSearch();
                }
            });

            edtSearch.requestFocus();

            ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Filters the grid by the trimmed query, so spaces around cam still filter by cam.
     */
    private void doSearch() {
        mAdapter.getFilter().filter(edtSearch.getText().toString().trim());
    }


    //-------------------------------------------------------------------------------
    // Private class
    //-------------------------------------------------------------------------------
    private class LoadAppListTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Reloads the app list and favourites off the main thread. onPostExecute then redraws
            // the grid, reapplies the current search text so an open search stays filtered, and
            // refreshes the favourites fragment when one exists.
            AppManagerCore.getInstance().getAllApplication();
            AppManagerCore.getInstance().getFavouriteList();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mAdapter.notifyDataSetChanged();
            doSearch();
            if (FavouriteAppFragment.getInstance() != null) {
                FavouriteAppFragment.getInstance().onResume();
            }
        }
    }

    /**
     * Counts drawer collapses until the user has rated. On the fifth collapse RATED_MENU is set
     * before the dialog shows, so the prompt appears at most once whichever button is pressed.
     * Rating also sends the FabricUtils event and opens this app's store page.
     */
    private void showRate() {
        if (!CoreApplication.getInstance().tinyDB.getBoolean("RATED_MENU")) {
            GlobalValue.sCountShowRate = GlobalValue.sCountShowRate + 1;
            if (GlobalValue.sCountShowRate >= 5) {
                CoreApplication.getInstance().tinyDB.putBoolean("RATED_MENU", true);
                new AlertDialog.Builder(MainActivity.this)
                        .setMessage(getString(R.string.do_you_like))
                        .setCancelable(false)
                        .setNegativeButton(getString(R.string.rate_app), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FabricUtils.rateMenuDrawer();
                                GooglePlay.open(MainActivity.this, getApplicationContext().getPackageName());
                            }
                        })
                        .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
            }
        }
    }

}
