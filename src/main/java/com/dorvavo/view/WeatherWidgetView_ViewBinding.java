/*
 * Assigns the five child views of a WeatherWidgetView, found by resource id, to its fields and
 * nulls them on unbind.
 */
package com.dorvavo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.launcher.older.R;

public class WeatherWidgetView_ViewBinding implements Unbinder {
  private WeatherWidgetView target;

  @UiThread
  public WeatherWidgetView_ViewBinding(WeatherWidgetView target) {
    // The widget inflates its layout into itself before binding, so it serves as both target and
    // search root.
    this(target, target);
  }

  @UiThread
  public WeatherWidgetView_ViewBinding(WeatherWidgetView target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, so
    // the layout must keep all five ids with these types.
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
    target.tvWeatherLocation = Utils.findRequiredViewAsType(source, R.id.tvWeatherLocation, "field 'tvWeatherLocation'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.tvLastUpdate = Utils.findRequiredViewAsType(source, R.id.tvLastUpdate, "field 'tvLastUpdate'", TextView.class);
    target.lnRoot = Utils.findRequiredViewAsType(source, R.id.lnRoot, "field 'lnRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherWidgetView target = this.target;
    // Target is read and cleared before the fields are nulled, so only the first unbind succeeds
    // and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeather = null;
    target.tvWeatherLocation = null;
    target.tvWeather = null;
    target.tvLastUpdate = null;
    target.lnRoot = null;
  }
}
