/*
 * Shows the current time, an optional date, an embedded weather widget and an upgrade link, all
 * inflated from a layout into this RelativeLayout. start() registers for the system's per-minute
 * time tick and starts the weather widget. Each tick, and start itself, runs updateAllWidget. That
 * method redraws the clock text and asks the hosting MainActivity to refresh the weather when
 * weather is enabled. stop() undoes both steps, so calls must come in start-then-stop pairs.
 */
package com.dorvavo.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dorvavo.launcher.older.R;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.setting.ClockSetting;
import com.dorvavo.projecttemplate.setting.WeatherSetting;
import com.dorvavo.utils.DateTimeUtil;
import com.dorvavo.utils.FabricUtils;
import com.dorvavo.utils.TouchEffect;

import java.util.Calendar;
import java.util.Date;

public class ClockWidgetView extends RelativeLayout {

    private final String TAG = ClockWidgetView.class.getSimpleName();

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvClock)
    TextView tvClock;

    @BindView(R.id.weatherWidget)
    WeatherWidgetView weatherWidget;

    @BindView(R.id.tvDonate)
    TextView tvDonate;

    /**
     * The context passed to the constructor. It is used to launch apps, send broadcasts and
     * register the receiver, and updateAllWidget casts it to MainActivity.
     */
    private Context mContext;

    public ClockWidgetView(Context context) {
        super(context);
        init(context);
    }

    public ClockWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClockWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_clock_widget, this);
        ButterKnife.bind(view);

        tvClock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the clock opens the app chosen in ClockSetting. With no app chosen, the
                // tap does nothing.
                ApplicationModel app = ClockSetting.getInstance().getApp();
                if (app != null) {
                    CoreApplication.getInstance().launchApp(mContext, app.packageName);
                }
            }
        });

        TouchEffect.attach(tvDonate, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upgrade tap only sends this broadcast action and logs an analytics event.
                // Whatever receives that action does the rest.
                mContext.sendBroadcast(new Intent("com.dorvavo.launcher.older.purchase"));
                FabricUtils.customEvent("UPGRADE HOME");
            }
        });
    }

    /**
     * Does nothing if mContext is null. ACTION_TIME_TICK arrives once a minute and reaches only
     * receivers registered in code, so it is registered here.
     */
    public void start() {
        if (mContext != null) {
            // register broadcast receiver
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            mContext.registerReceiver(mBroadcastReceiver, filter);

            // start weather widget
            weatherWidget.start();

            // Draws at once, so the screen is correct without waiting up to a minute for the first
            // tick.
            updateAllWidget();
        }
    }

    /**
     * Must follow a matching start, because unregisterReceiver throws IllegalArgumentException for
     * a receiver that is not registered.
     */
    public void stop() {
        if (mContext != null) {
            // unregister broadcast
            mContext.unregisterReceiver(mBroadcastReceiver);

            // stop weather widget
            weatherWidget.stop();
        }
    }

    /**
     * Settings are read on every call, so a changed format or date toggle shows on the next tick
     * or updateAllWidget call.
     */
    private void updateClock() {
        Date date = Calendar.getInstance().getTime();

        // Time Format
        if (ClockSetting.getInstance().getFormat24()) {
            tvClock.setText(DateTimeUtil.sFormat24h.format(date));
        } else {
            tvClock.setText(DateTimeUtil.sFormat12h.format(date));
        }

        // Date Format
        if (ClockSetting.getInstance().getShowDate()) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(DateTimeUtil.sFormatDate.format(date));
        } else {
            tvDate.setVisibility(View.GONE);
        }

        // show donate
        if (CoreApplication.getInstance().isGodMode()) {
            tvDonate.setVisibility(GONE);
        } else if (FirebaseRemoteConfig.getInstance().getBoolean("UPGRADE_HOME")) {
            tvDonate.setVisibility(VISIBLE);
        } else {
            tvDonate.setVisibility(GONE);
        }
    }

    /**
     * Broadcast receiver
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "mBroadcastReceiver: " + intent.getAction());

            updateAllWidget();
        }
    };

    /**
     * Public so other code can force a refresh. With weather shown, mContext is cast to
     * MainActivity, so any other host context throws ClassCastException here.
     */
    public void updateAllWidget() {
        updateClock();

        if (WeatherSetting.getInstance().getShowWeather()) {
            ((MainActivity) mContext).updateWeather();
        }
    }
}
