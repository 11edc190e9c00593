package com.dorvavo.projecttemplate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.dorvavo.projecttemplate.setting.ClockSetting;
import com.dorvavo.projecttemplate.setting.DockSetting;
import com.dorvavo.projecttemplate.setting.HomeScreenSetting;
import com.dorvavo.projecttemplate.setting.IconStyleSetting;
import com.dorvavo.projecttemplate.setting.SettingActivity;
import com.dorvavo.projecttemplate.setting.WeatherSetting;
import com.dorvavo.utils.Alert;
import com.dorvavo.utils.TinyDB;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The application. Its tinyDB and inflater are set first in onCreate, because the settings
 * singletons read them when they load.
 */
public class CoreApplication extends Application {
    /**
     * In-app product that turns on god mode.
     */
    public static final String PRODUCT_ID = "pro_version";

    private static CoreApplication sInstance;

    public TinyDB tinyDB;
    public LayoutInflater inflater;
    /**
     * In-app billing client; it says whether the pro product is purchased.
     */
    public BillingProcessor billingProcessor;

    public static CoreApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        tinyDB = new TinyDB(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        FirebaseApp.initializeApp(this);

        // The settings get their defaults on the first start only, so later choices stay.
        if (!tinyDB.getBoolean("DEFAULT_SETTING_DONE")) {
            HomeScreenSetting.getInstance().setDefault();
            IconStyleSetting.getInstance().setDefault();
            DockSetting.getInstance().setDefault();
            ClockSetting.getInstance().setDefault();
            WeatherSetting.getInstance().setDefault();
            tinyDB.putBoolean("DEFAULT_SETTING_DONE", true);
        }

        // No licence key is given to the billing client.
        billingProcessor = new BillingProcessor(this, null, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, TransactionDetails details) {
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onBillingInitialized() {
            }
        });
    }

    /**
     * Starts an app by package. The two pseudo packages of the app list open the dialer and the
     * settings screen. A package with no launch intent shows a toast.
     */
    public void launchApp(Context context, String packageName) {
        Intent intent;
        if ("com.dorvavo.projecttemplate.call".equals(packageName)) {
            intent = new Intent(Intent.ACTION_DIAL);
        } else if ("com.dorvavo.projecttemplate.setting.SettingActivity".equals(packageName)) {
            intent = new Intent(context, SettingActivity.class);
        } else {
            intent = getPackageManager().getLaunchIntentForPackage(packageName);
        }

        if (intent == null) {
            Alert.toast(context, getString(R.string.something_went_wrong));
            return;
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sets the defaults from res/xml, then fetches and activates the remote values.
     */
    public void loadRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        remoteConfig.fetch(0).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                }
            }
        });
    }

    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * True only when the billing client says the pro product is purchased.
     */
    public boolean isGodMode() {
        return billingProcessor.isPurchased(PRODUCT_ID);
    }
}
