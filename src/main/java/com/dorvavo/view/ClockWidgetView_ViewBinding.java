/*
 * Binds ClockWidgetView's four annotated fields to their views by id and clears them on unbind.
 * Each lookup is required, so a missing id or a view of the wrong type throws at bind time.
 */
package com.dorvavo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.launcher.older.R;

public class ClockWidgetView_ViewBinding implements Unbinder {
  private ClockWidgetView target;

  @UiThread
  public ClockWidgetView_ViewBinding(ClockWidgetView target) {
    // The target view is also the source searched for the child ids.
    this(target, target);
  }

  @UiThread
  public ClockWidgetView_ViewBinding(ClockWidgetView target, View source) {
    this.target = target;

    target.tvClock = Utils.findRequiredViewAsType(source, R.id.tvClock, "field 'tvClock'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.weatherWidget = Utils.findRequiredViewAsType(source, R.id.weatherWidget, "field 'weatherWidget'", WeatherWidgetView.class);
    target.tvDonate = Utils.findRequiredViewAsType(source, R.id.tvDonate, "field 'tvDonate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockWidgetView target = this.target;
    // unbind works once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClock = null;
    target.tvDate = null;
    target.weatherWidget = null;
    target.tvDonate = null;
  }
}
