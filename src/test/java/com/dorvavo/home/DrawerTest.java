/*
 * Every test starts from the state built in openDrawer: three apps installed, Camera as a system
 * app, and the home activity running with its panel expanded and the drawer swiped into view. The
 * tests then drive the drawer's views directly: taps and long presses on apps, the search box fed
 * through its EditText, and the mic button, whose speech result is handed back by hand. Popup
 * menus are read back as lists of item titles.
 */
package com.dorvavo.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import com.dorvavo.LauncherRun;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.setting.SettingActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app drawer opened from the home screen: launching, search, voice search and its menus.
 */
public class DrawerTest extends LauncherRun {

    @Before
    public void openDrawer() {
        install("Zebra", false);
        install("Camera", true);
        install("Maps", false);
        startHome();
        slide(SlidingUpPanelLayout.PanelState.EXPANDED);
        swipeDrawer();
    }

    @Test
    public void tapLaunchesApp() {
        // Settings heads the list and the other apps follow in alphabetical order.
        assertEquals(Arrays.asList("Settings", "Camera", "Maps", "Phone", "Zebra"), drawerNames());
        touchApp("Zebra", false);
        assertEquals("test.zebra", next().getComponent().getPackageName());
    }

    @Test
    public void searchFiltersByNameAsYouTypeAndClosingClears() throws Exception {
        view(R.id.ivSearch).performClick();
        assertEquals(View.VISIBLE, view(R.id.rlSearchBox).getVisibility());
        // Matching ignores case. "AM" finds only Camera, which contains "am". " ma " finds only
        // Maps, so the spaces around the query play no part. "x" matches nothing and empties the
        // list.
        type("AM");
        assertDrawer("Camera");
        type(" ma ");
        assertDrawer("Maps");
        type("x");
        assertDrawer();

        view(R.id.ivSearch).performClick();
        assertEquals(View.GONE, view(R.id.rlSearchBox).getVisibility());
        assertEquals("", ((EditText) view(R.id.edtSearch)).getText().toString());
        assertDrawer("Settings", "Camera", "Maps", "Phone", "Zebra");
    }

    @Test
    public void voiceSearchFillsTheBoxOrSaysItIsMissing() throws Exception {
        view(R.id.ivSearch).performClick();
        view(R.id.ivMic).performClick();
        Intent speech = next();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // Only the first recognised phrase goes into the box, and it filters the drawer just like
        // typed text.
        ArrayList<String> heard = new ArrayList<>(Arrays.asList("zebra", "cobra"));
        shadowOf(mHome).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("zebra", ((EditText) view(R.id.edtSearch)).getText().toString());
        assertDrawer("Zebra");

        // With checkActivities(true), Robolectric refuses to start intents that no registered
        // activity handles, so the speech intent now has nowhere to go and the mic ends in the
        // not-supported toast.
        shadowOf(mApp).checkActivities(true);
        view(R.id.ivMic).performClick();
        assertEquals(mApp.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressPopupHidesUninstallForSystemApps() {
        touchApp("Zebra", true);
        assertEquals(Arrays.asList("Uninstall", "Add to favourites", "App info"), popupItems());
        clickPopupItem(R.string.home_uninstall);
        Intent uninstall = next();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The delete intent carries the tapped app's package as a package: URI.
        assertEquals(Uri.parse("package:test.zebra"), uninstall.getData());

        touchApp("Camera", true);
        assertEquals(Arrays.asList("Add to favourites", "App info"), popupItems());
    }

    @Test
    public void moreMenuOpensSettings() {
        view(R.id.ivMore).performClick();
        assertEquals(Arrays.asList("Play Store", "Android settings", "Rate app", "Settings"), popupItems());
        clickPopupItem(R.string.setting);
        assertEquals(SettingActivity.class.getName(), nextClass());
    }

    /**
     * setText replaces the whole query rather than appending, so each search step stands on its
     * own.
     */
    private void type(String text) {
        ((EditText) view(R.id.edtSearch)).setText(text);
    }
}
