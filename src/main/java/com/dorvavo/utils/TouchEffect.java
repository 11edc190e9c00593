package com.dorvavo.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a press on a view by dimming it while it is touched.
 */
public class TouchEffect {

    public static void attach(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        view.setOnTouchListener(new ASetOnTouchListener(view));
    }

    /**
     * Only shows the press and returns false, so the view still handles the touch itself.
     */
    public static class ASetOnTouchListener implements View.OnTouchListener {
        private View mView;

        public ASetOnTouchListener(View view) {
            mView = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mView.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mView.setAlpha(1.0f);
                    break;
            }
            return false;
        }
    }
}
