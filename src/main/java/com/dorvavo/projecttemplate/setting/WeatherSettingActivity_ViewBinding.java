/*
 * Fills and clears the eight view fields of WeatherSettingActivity: the three switches, both radio
 * buttons and their group, the app button and the expandable layout. Each field is looked up by id
 * under a root view and cast to its declared type.
 */
package com.dorvavo.projecttemplate.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.dorvavo.projecttemplate.R;

public class WeatherSettingActivity_ViewBinding implements Unbinder {
  private WeatherSettingActivity target;

  @UiThread
  public WeatherSettingActivity_ViewBinding(WeatherSettingActivity target) {
    // Searches from the window's decor view, so the content view must be set first. The activity
    // calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherSettingActivity_ViewBinding(WeatherSettingActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the message carries the quoted field
    // name.
    target.swAutoUpdate = Utils.findRequiredViewAsType(source, R.id.swAutoUpdate, "field 'swAutoUpdate'", Switch.class);
    target.rbC = Utils.findRequiredViewAsType(source, R.id.rbC, "field 'rbC'", RadioButton.class);
    target.rbF = Utils.findRequiredViewAsType(source, R.id.rbF, "field 'rbF'", RadioButton.class);
    target.rgTemperature = Utils.findRequiredViewAsType(source, R.id.rgTemperature, "field 'rgTemperature'", RadioGroup.class);
    target.btnApp = Utils.findRequiredViewAsType(source, R.id.btnApp, "field 'btnApp'", AppCompatButton.class);
    target.swShowWeather = Utils.findRequiredViewAsType(source, R.id.swShowWeather, "field 'swShowWeather'", Switch.class);
    target.swShowWeatherIcon = Utils.findRequiredViewAsType(source, R.id.swShowWeatherIcon, "field 'swShowWeatherIcon'", Switch.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSettingActivity target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views. The listeners set in init
    // are not removed here.
    target.swAutoUpdate = null;
    target.rbC = null;
    target.rbF = null;
    target.rgTemperature = null;
    target.btnApp = null;
    target.swShowWeather = null;
    target.swShowWeatherIcon = null;
    target.expandableLayout = null;
  }
}
