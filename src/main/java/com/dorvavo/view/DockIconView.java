/*
 * An image view for one dock slot that shows either an app icon or an add icon. setup supplies the
 * slot index and the label TextView for the app name. Both must be set before setApp or the remove
 * action runs, since those write to tvAppName. Touches reach a GestureDetector: a single tap
 * launches the slot's app or opens the app picker. A long press on a filled slot offers to pick
 * another app or clear the slot, unless the home screen is locked.
 */
package com.dorvavo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dorvavo.enums.KEY;
import com.dorvavo.launcher.older.R;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.dorvavo.projecttemplate.setting.DockSetting;
import com.dorvavo.projecttemplate.setting.HomeScreenSetting;
import com.dorvavo.utils.ImageUtils;
import com.dorvavo.utils.TouchEffect;

public class DockIconView extends AppCompatImageView {

    private Context mContext;

    /**
     * The slot number passed to DockSetting and, as INDEX, to SelectAppActivity. setup sets it;
     * until then it is 0.
     */
    private int mIndex;
    /**
     * The app in this slot, or null when the slot is empty. It decides what a tap and a long press
     * do.
     */
    private ApplicationModel mApp;

    private GestureDetector gestureDetector;

    /**
     * The label under the icon. setup supplies it, and it is null until then.
     */
    private TextView tvAppName;

    public DockIconView(Context context) {
        super(context);
        init(context);
    }

    public DockIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DockIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // Each slot starts empty until setApp gives it an app.
        setImageResource(R.drawable.ic_add);

        setOnTouchListener(new TouchEffect.ASetOnTouchListener(this));

        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // A filled slot launches its app; an empty slot opens the picker for this
                        // slot's index.
                        if (mApp != null) {
                            // launch app
                            CoreApplication.getInstance().launchApp(mContext, mApp.packageName);
                        } else {
                            // select app
                            selectApp();
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        // A long press does nothing on an empty slot or while the home screen is
                        // locked, so locked slots cannot be changed from here.
                        if (mApp != null && !HomeScreenSetting.getInstance().isHomeLock()) {
                            PopupMenu popup = new PopupMenu(mContext, DockIconView.this, Gravity.BOTTOM);
                            popup.getMenuInflater().inflate(R.menu.popup_dock_icon, popup.getMenu());
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.action_select:
                                            selectApp();
                                            break;
                                        case R.id.action_remove:
                                            // Clears the slot in memory, in settings and on
                                            // screen, name label included.
                                            mApp = null;
                                            DockSetting.getInstance().saveDockApp(mIndex, null);
                                            setImageResource(R.drawable.ic_add);
                                            tvAppName.setText("");
                                            break;
                                    }
                                    return true;
                                }
                            });
                            popup.show();
                        }
                    }
                });
    }

    /**
     * DockView calls this for slots 1, 2, 4 and 5 before their first setApp.
     */
    public void setup(int index, TextView textView) {
        mIndex = index;
        tvAppName = textView;
    }

    public void setApp(ApplicationModel app) {
        // A null app empties the slot, so a tap picks an app again.
        mApp = app;
        if (app != null) {
            // The app's icon drawable is converted to a bitmap before it is shown.
            setImageBitmap(ImageUtils.getInstance().getBitmapFromDrawable(app.getIcon()));

            // When app names are turned off the label text is emptied; the label view itself
            // stays.
            if (DockSetting.getInstance().getShowAppName()) {
                tvAppName.setText(app.name);
            } else {
                tvAppName.setText("");
            }
        } else {
            setImageResource(R.drawable.ic_add);
            tvAppName.setText("");
        }
    }

    /**
     * Each event is fed to the detector and reported as consumed, so the view keeps getting the
     * rest of each gesture. Taps and long presses are handled only in the detector's callbacks.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return true;
    }

    private void selectApp() {
        Intent intent = new Intent(mContext, SelectAppActivity.class);
        // SELECT_APP_MODE is both the select mode and the request code. The hosting Activity
        // receives the result, and mContext must be an Activity.
        intent.putExtra(KEY.SELECT_MODE, KEY.SELECT_APP_MODE);
        // INDEX carries this slot's number to SelectAppActivity.
        intent.putExtra("INDEX", mIndex);
        ((Activity) mContext).startActivityForResult(intent, KEY.SELECT_APP_MODE);
        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_app_activity, R.anim.slide_out_main_activity);
    }
}
