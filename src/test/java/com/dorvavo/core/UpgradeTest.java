/*
 * Checks the upgrade path. Without a purchase, god mode is off and the upgrade question shows its
 * message. Its positive button attempts a purchase, which toasts that billing is unavailable here
 * and logs one analytics event. God mode stays off. A second test swaps in a billing client that
 * reports the product as purchased, and god mode turns on.
 */
package com.dorvavo.core;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.dorvavo.LauncherRun;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UpgradeTest extends LauncherRun {

    @Test
    public void upgradeDialogLeadsToPurchaseThatCannotStartHere() {
        assertFalse(CoreApplication.getInstance().isGodMode());
        open();

        mHome.upgradeQuestion(mApp.getString(R.string.msg_upgrade_pro_version));
        assertEquals(mApp.getString(R.string.msg_upgrade_pro_version), dialogMessage());
        // Before the click no toast exists, so the toast checked later comes from the purchase
        // attempt.
        assertNull(ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(mApp.getString(R.string.billing_not_available), ShadowToast.getTextOfLatestToast());
        // The question logs its event exactly once under the Answers tag.
        assertEquals(1, count("Answers", "Custom event: UPGRADE QUESTION"));
        assertFalse(CoreApplication.getInstance().isGodMode());
    }

    @Test
    public void godModeFollowsTheBillingClient() {
        CoreApplication app = CoreApplication.getInstance();
        // Only isPurchased is overridden, returning true for PRODUCT_ID alone, which isGodMode is
        // expected to consult.
        app.billingProcessor = new BillingProcessor(app, null, null) {
            @Override
            public boolean isPurchased(String productId) {
                return CoreApplication.PRODUCT_ID.equals(productId);
            }
        };
        assertTrue(app.isGodMode());
    }
}
