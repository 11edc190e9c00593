package com.dorvavo.projecttemplate;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.dorvavo.utils.AdmobUtils;
import com.dorvavo.utils.Alert;
import com.dorvavo.utils.FabricUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Base of the app's screens: loading dialog, upgrade prompt, purchase and native ads.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog mLoadingDialog;

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(getString(R.string.loading));
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Asks whether to upgrade; the upgrade button starts the purchase.
     */
    public void upgradeQuestion(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.upgrade), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FabricUtils.customEvent("UPGRADE QUESTION");
                        buyPremium();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * Starts the purchase of the pro product. When billing can't start, a toast says so.
     */
    public void buyPremium() {
        if (!BillingProcessor.isIabServiceAvailable(this)
                || !CoreApplication.getInstance().billingProcessor.purchase(this, CoreApplication.PRODUCT_ID)) {
            Alert.toast(this, getString(R.string.billing_not_available));
        }
    }

    /**
     * Hands the purchase result on to the billing client.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!CoreApplication.getInstance().billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Loads a Facebook native banner, and an AdMob one when it fails. A banner is added to the
     * container only once it has loaded.
     */
    public void loadNative(final ViewGroup container, String fanKey, final String admobKey) {
        final com.facebook.ads.AdView fanView = new com.facebook.ads.AdView(this, FirebaseRemoteConfig.getInstance().getString(fanKey), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
        fanView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadAdmob(container, admobKey);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.removeAllViews();
                container.addView(fanView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        fanView.loadAd();
    }

    private void loadAdmob(final ViewGroup container, String admobKey) {
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(FirebaseRemoteConfig.getInstance().getString(admobKey));
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(adView);
            }
        });
        adView.loadAd(AdmobUtils.createAdRequest());
    }
}
