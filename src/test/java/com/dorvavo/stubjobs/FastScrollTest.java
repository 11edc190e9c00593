/*
 * Installs 26 apps named A to Z, opens the favourite app picker and drags its scroll bar from the
 * bottom to the top. Along the way it checks that the list follows the drag and that the bar's
 * indicator shows the letter of the row reached, then hides once the finger lifts. The touch
 * helper builds each event at the bar's horizontal centre and idles after dispatching it, so
 * updates are done before the next assertion.
 */
package com.dorvavo.stubjobs;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvavo.LauncherRun;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.turingtechnologies.materialscrollbar.Indicator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FastScrollTest extends LauncherRun {

    /**
     * Kept in a field because touch sends every event to this view.
     */
    private View mBar;

    /**
     * Dragging the scroll bar scrolls the app list to the row reached, and the indicator shows that
     * row's letter until the drag ends.
     */
    @Test
    public void letterFollowsDrag() throws Exception {
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            install(letter + " app", false);
        }
        startHome();
        SelectAppActivity picker = favouritePicker();
        RecyclerView list = picker.findViewById(R.id.recyclerView_xxx);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        mBar = picker.findViewById(R.id.dragScrollBar);
        TextView letter = null;
        // The indicator is looked up among the bar's siblings in its parent; if several match, the
        // last one is kept.
        ViewGroup parent = (ViewGroup) mBar.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof Indicator) {
                letter = (TextView) parent.getChildAt(i);
            }
        }

        // A y equal to the bar's height is its bottom edge, which should bring the last row, Z,
        // into view.
        touch(MotionEvent.ACTION_DOWN, mBar.getHeight());
        assertEquals("Z", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
        assertEquals(list.getAdapter().getItemCount() - 1, layout.findLastVisibleItemPosition());

        // Moving to y 0, the top edge, takes the list back to its first row.
        touch(MotionEvent.ACTION_MOVE, 0);
        // Settings comes first in the list.
        assertEquals("S", letter.getText().toString());
        assertEquals(0, layout.findFirstVisibleItemPosition());

        touch(MotionEvent.ACTION_UP, 0);
        assertEquals(View.GONE, letter.getVisibility());
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and metaState is 0; x is the bar's centre, so the
        // touch falls inside the bar whatever its width.
        MotionEvent event = MotionEvent.obtain(now, now, action, mBar.getWidth() / 2f, y, 0);
        mBar.dispatchTouchEvent(event);
        // recycle returns the event to the pool after dispatch, so it must not be used after this.
        event.recycle();
        idle();
    }
}
