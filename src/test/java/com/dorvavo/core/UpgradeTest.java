package com.dorvavo.core;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.dorvavo.enums.KEY;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void upgradeDialogLeadsToPurchaseThatCannotStartHere() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(CoreApplication.getInstance().isGodMode());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.upgradeQuestion(app.getString(R.string.msg_upgrade_pro_version));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.msg_upgrade_pro_version), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.billing_not_available), ShadowToast.getTextOfLatestToast());
        assertFalse(CoreApplication.getInstance().isGodMode());
    }

    @Test
    public void purchaseBroadcastOnHomeStartsPurchase() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        app.sendBroadcast(new Intent(KEY.ACTION_PURCHASE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.billing_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void godModeFollowsTheBillingClient() {
        CoreApplication app = CoreApplication.getInstance();
        app.billingProcessor = new BillingProcessor(app, null, null) {
            @Override
            public boolean isPurchased(String productId) {
                return CoreApplication.PRODUCT_ID.equals(productId);
            }
        };
        assertTrue(app.isGodMode());
    }
}
