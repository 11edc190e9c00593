/*
 * Shows current weather from the shared GlobalValue.sWeatherData snapshot: place name, temperature
 * in the unit chosen in WeatherSetting, an optional icon loaded through Picasso, and the update
 * time. start registers a local broadcast receiver that redraws the view each time the
 * weather-update action arrives, and also draws once right away; stop unregisters it, so the two
 * calls should be paired with the host's lifecycle. Tapping the temperature launches the app
 * stored in WeatherSetting, if one is set.
 */
package com.dorvavo.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.enums.GlobalValue;
import com.dorvavo.launcher.older.R;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.model.WeatherModel;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.setting.WeatherSetting;
import com.squareup.picasso.Picasso;

public class WeatherWidgetView extends RelativeLayout {
    private final String TAG = WeatherWidgetView.class.getSimpleName();
    @BindView(R.id.ivWeather)
    ImageView ivWeather;
    @BindView(R.id.tvWeatherLocation)
    TextView tvWeatherLocation;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.tvLastUpdate)
    TextView tvLastUpdate;
    @BindView(R.id.lnRoot)
    LinearLayout lnRoot;

    private Context mContext;
    LocalBroadcastManager mLocalBroadcastManager;

    public WeatherWidgetView(Context context) {
        super(context);
        init(context);
    }

    public WeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        // Only this constructor also calls start; views built through the other two stay idle
        // until the host calls start itself.
        start();
    }

    private void init(Context context) {
        mContext = context;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_weather_widget_view, this);
        ButterKnife.bind(this);
        // The location stays hidden until updateUI has data, so an empty label takes no space.
        tvWeatherLocation.setVisibility(GONE);
        tvWeather.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationModel app = WeatherSetting.getInstance().getApp();
                if (app != null) {
                    CoreApplication.getInstance().launchApp(mContext, app.packageName);
                }
            }
        });
    }

    public void start() {
        // When weather display is off or no context is set, no receiver is registered and the view
        // becomes INVISIBLE, which still keeps its space in the layout.
        if (mContext != null && WeatherSetting.getInstance().getShowWeather()) {
            setVisibility(VISIBLE);
            IntentFilter filter = new IntentFilter("com.dorvavo.launcher.update.weather");
            mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
            // Draws at once from whatever data is already cached instead of waiting for the next
            // broadcast.
            updateUI();
        } else {
            setVisibility(INVISIBLE);
        }
    }

    public void stop() {
        if (mContext != null)
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI();
        }
    };

    private void updateUI() {
        WeatherModel weatherData = GlobalValue.sWeatherData;
        // With no cached data the views keep whatever they showed before.
        if (weatherData != null) {
            // Temperature is given in Kelvin
            double temp = weatherData.getMain().getTemp();
            tvWeatherLocation.setText(weatherData.getName());
            tvWeatherLocation.setVisibility(VISIBLE);
            if (WeatherSetting.getInstance().getTemperatureC()) {
                // The cast truncates toward zero: 300 K gives 26.85, shown as 26 °C, and 270 K
                // gives -3.15, shown as -3 °C.
                int celsius = (int) (temp - 273.15f);
                tvWeather.setText(celsius + "°C");
            } else {
                // Rounded rather than truncated: 300 K gives 540 - 459.67 = 80.33, shown as 80 °F.
                int fahrenheit = (int) Math.round(temp * 1.8f - 459.67);
                tvWeather.setText(fahrenheit + "°F");
            }
            if (WeatherSetting.getInstance().getShowIcon()) {
                ivWeather.setVisibility(VISIBLE);
                // Only the first weather entry's icon code is used, so the list must hold at least
                // one entry.
                String imgUrl = "http://openweathermap.org/img/w/"
                        + weatherData.getWeather().get(0).getIcon() + ".png";
                Picasso.get().load(imgUrl).into(ivWeather);
            } else {
                ivWeather.setVisibility(INVISIBLE);
            }
            tvLastUpdate.setText(String.format("Updated %s", weatherData.getUpdateTime()));
        }
    }
}
