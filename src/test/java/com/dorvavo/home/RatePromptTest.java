package com.dorvavo.home;

import android.app.Dialog;
import android.widget.TextView;

import com.dorvavo.projecttemplate.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * The rate prompt shows on the drawer's 5th collapse, and never again.
 */
public class RatePromptTest extends HomeRun {

    @Test
    public void ratePromptOnFifthCollapseOnly() {
        start();
        for (int collapse = 1; collapse <= 7; collapse++) {
            int shown = ShadowDialog.getShownDialogs().size();
            slide(SlidingUpPanelLayout.PanelState.EXPANDED);
            slide(SlidingUpPanelLayout.PanelState.COLLAPSED);
            assertEquals("collapse " + collapse, collapse == 5 ? shown + 1 : shown, ShadowDialog.getShownDialogs().size());
        }
        Dialog rate = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1);
        assertEquals(mApp.getString(R.string.do_you_like), ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
    }
}
