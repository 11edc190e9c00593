/*
 * Main settings screen. Each row opens a sub-settings screen, a dialog, the store page or the
 * purchase flow, and the lock switch writes straight to HomeScreenSetting. Outside god mode, the
 * clock and weather rows are marked pro-only and answer with an upgrade prompt, and a native ad
 * fills adViewContainer. processADS also counts visits in TinyDB to decide whether to preload an
 * interstitial. Leaving shows that interstitial if it loaded and resets the count; otherwise the
 * screen finishes. The options menu offers a restart that relaunches MainActivity in a fresh task.
 */
package com.dorvavo.projecttemplate.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.AboutActivity;
import com.dorvavo.projecttemplate.BaseActivity;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.dorvavo.projecttemplate.SelectContactActivity;
import com.dorvavo.utils.Alert;
import com.dorvavo.utils.FabricUtils;
import com.dorvavo.utils.GooglePlay;
import com.dorvavo.utils.TouchEffect;
import com.dorvavo.view.FavouriteSettingDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = SettingActivity.class.getSimpleName();

    @BindView(R.id.tvDock)
    TextView tvDock;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.tvClock)
    TextView tvClock;
    @BindView(R.id.tvWallpaper)
    TextView tvWallpaper;
    @BindView(R.id.tvFavourite)
    TextView tvFavourite;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvPurchase)
    TextView tvPurchase;
    @BindView(R.id.swLock)
    Switch swLock;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;
    @BindView(R.id.tvStyle)
    TextView tvStyle;
    /**
     * Created only once the visit count reaches the remote limit. It stays null otherwise and
     * always stays null in god mode.
     */
    private InterstitialAd mInterstitialFAN;
    /**
     * Visit count after this screen's increment, loaded from and saved back to ADS_COUNTER.
     */
    private long mCurrentAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        FabricUtils.customEvent("SETTING SCREEN");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.setting));
        }

        // God mode hides the purchase row and empties the ad container. Otherwise the two labels
        // get a pro-only suffix and ads load.
        if (CoreApplication.getInstance().isGodMode()) {
            Log.d(TAG, "Run in God Mode");
            tvPurchase.setVisibility(View.GONE);
            adViewContainer.removeAllViews();
        } else {
            tvClock.setText(tvClock.getText().toString() + " (PRO ONLY)");
            tvWeather.setText(tvWeather.getText().toString() + " (PRO ONLY)");

            loadNative(adViewContainer, "NATIVE_FAN", "NATIVE_ADMOB");
            processADS();
        }

        init();
    }

    /**
     * Bumps the stored counter on each entry and preloads an interstitial once it reaches the
     * remote INTERSTITIAL value. For example, with a limit of 3, the third visit since the last
     * reset loads the ad. An unset key reads as 0, so every visit would load it. The counter
     * resets only when the ad is actually shown.
     */
    private void processADS() {
        long limit = FirebaseRemoteConfig.getInstance().getLong("INTERSTITIAL");
        mCurrentAds = CoreApplication.getInstance().tinyDB.getLong("ADS_COUNTER");
        mCurrentAds++;
        CoreApplication.getInstance().tinyDB.putLong("ADS_COUNTER", mCurrentAds);
        if (mCurrentAds >= limit) {
            loadInterstitialFAN();
        }
    }

    private void loadInterstitialFAN() {
        // The placement id comes from the remote config key INTERS_FAN.
        String id = FirebaseRemoteConfig.getInstance().getString("INTERS_FAN");
        mInterstitialFAN = new InterstitialAd(this, id);

        mInterstitialFAN.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            // Clicking the ad closes this settings screen.
            @Override
            public void onAdClicked(Ad ad) {
                finish();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Loading is asynchronous, which is why onBackPressed checks isAdLoaded before showing.
        mInterstitialFAN.loadAd();
    }

    private void init() {
        // State is set before the listener attaches, so the initial setup does not write back.
        swLock.setChecked(HomeScreenSetting.getInstance().isHomeLock());
        swLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                HomeScreenSetting.getInstance().setHomeLock(b);
            }
        });

        // Each row is attached with this activity as the View.OnClickListener whose onClick below
        // dispatches by view id.
        TouchEffect.attach(tvStyle, this);
        TouchEffect.attach(tvDock, this);
        TouchEffect.attach(tvWeather, this);
        TouchEffect.attach(tvClock, this);
        TouchEffect.attach(tvWallpaper, this);
        TouchEffect.attach(tvFavourite, this);
        TouchEffect.attach(tvAbout, this);
        TouchEffect.attach(tvPurchase, this);
        TouchEffect.attach(tvRate, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only if it finished loading and is still valid. Showing it also resets
        // ADS_COUNTER, so the visit count starts again from zero.
        super.onBackPressed();

        if (mInterstitialFAN != null && mInterstitialFAN.isAdLoaded() && !mInterstitialFAN.isAdInvalidated()) {
            CoreApplication.getInstance().tinyDB.putLong("ADS_COUNTER", 0L);
            mInterstitialFAN.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The interstitial holds this screen and its listener until it is destroyed.
        if (mInterstitialFAN != null) {
            mInterstitialFAN.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_restart:
                // Confirming relaunches MainActivity with NEW_TASK and CLEAR_TASK, which removes
                // every activity already in the task, this screen included.
                Alert.showWithOKCancel(SettingActivity.this, "", getString(R.string.msg_restart), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(SettingActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                });
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // tvPurchase is GONE in god mode, so this branch is reached only by non-pro users.
        if (view.getId() == tvPurchase.getId()) {
            buyPremium();
            FabricUtils.customEvent("UPGRADE SETTING");
        } else if (view.getId() == tvDock.getId()) {
            startActivity(new Intent(this, DockSettingActivity.class));
        } else if (view.getId() == tvWeather.getId()) {
            // The pro check is repeated at tap time rather than relying on the label suffix.
            if (CoreApplication.getInstance().isGodMode()) {
                startActivity(new Intent(this, WeatherSettingActivity.class));
            } else {
                upgradeQuestion(getString(R.string.msg_upgrade_pro_version));
            }
        } else if (view.getId() == tvClock.getId()) {
            if (CoreApplication.getInstance().isGodMode()) {
                startActivity(new Intent(this, ClockSettingActivity.class));
            } else {
                upgradeQuestion(getString(R.string.msg_upgrade_pro_version));
            }
        } else if (view.getId() == tvWallpaper.getId()) {
            startActivity(new Intent(this, WallpaperSettingActivity.class));
        } else if (view.getId() == tvFavourite.getId()) {
            // Contacts are picked in SelectContactActivity, which is started without waiting for a
            // result.
            FavouriteSettingDialog dialog = new FavouriteSettingDialog(this, R.style.Custom_Dialog);
            dialog.setListener(new FavouriteSettingDialog.OnFavouriteDialogListener() {
                @Override
                public void onContactSelect() {
                    Intent intent = new Intent(SettingActivity.this, SelectContactActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onAppSelect() {
                    Intent intent = new Intent(SettingActivity.this, SelectAppActivity.class);
                    // SELECT_FAVOURITE_APP_MODE selects apps for favourites. It is started without
                    // awaiting a result, unlike the dock picker's SELECT_APP_MODE.
                    intent.putExtra(KEY.SELECT_MODE, KEY.SELECT_FAVOURITE_APP_MODE);
                    startActivity(intent);
                }
            });
            dialog.show();
        } else if (view.getId() == tvRate.getId()) {
            // Opens the store listing for this app's own package name.
            GooglePlay.open(this, getApplicationContext().getPackageName());
        } else if (view.getId() == tvAbout.getId()) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (view.getId() == tvStyle.getId()) {
            startActivity(new Intent(this, StyleSettingActivity.class));
        }
    }
}
