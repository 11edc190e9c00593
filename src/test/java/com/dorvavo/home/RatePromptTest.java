/*
 * Counts the shown dialogs before and after each of seven expand-and-collapse cycles of the drawer
 * panel. The fifth cycle must add exactly one dialog and every other cycle none. After the loop,
 * the newest dialog's message must be the rate question.
 */
package com.dorvavo.home;

import com.dorvavo.LauncherRun;
import com.dorvavo.projecttemplate.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * The rate prompt shows on the drawer's 5th collapse, and never again.
 */
public class RatePromptTest extends LauncherRun {

    @Test
    public void ratePromptOnFifthCollapseOnly() {
        startHome();
        for (int collapse = 1; collapse <= 7; collapse++) {
            int shown = ShadowDialog.getShownDialogs().size();
            slide(SlidingUpPanelLayout.PanelState.EXPANDED);
            slide(SlidingUpPanelLayout.PanelState.COLLAPSED);
            // For example, on collapse 6 the count must equal its value before that cycle, which
            // shows the prompt is not repeated.
            assertEquals("collapse " + collapse, collapse == 5 ? shown + 1 : shown, ShadowDialog.getShownDialogs().size());
        }
        assertEquals(mApp.getString(R.string.do_you_like), dialogMessage());
    }
}
