package com.dorvavo.stubjobs;

import com.dorvavo.LauncherRun;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.setting.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsAdsTest extends LauncherRun {

    /**
     * Unpaid, each visit counts; from the INTERSTITIAL-th (3) an interstitial loads but gets no
     * fill, so back only closes the screen and the count is not reset.
     */
    @Test
    public void visitsCountUpAndBackClosesWithoutInterstitial() {
        startHome();
        for (long visit = 1; visit <= 4; visit++) {
            CoreApplication.getInstance().launchApp(mHome, "com.dorvavo.projecttemplate.setting.SettingActivity");
            SettingActivity setting = start(SettingActivity.class, next());
            assertEquals(visit, CoreApplication.getInstance().tinyDB.getLong("ADS_COUNTER"));

            setting.onBackPressed();
            idle();
            assertTrue(setting.isFinishing());
            assertNull(shadowOf(setting).getNextStartedActivity());
        }
    }
}
