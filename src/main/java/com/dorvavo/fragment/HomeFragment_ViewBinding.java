/*
 * Binds HomeFragment's clockView by id as a required ClockWidgetView and nulls it on unbind.
 * Because unbind clears target first, a second call throws IllegalStateException.
 */
package com.dorvavo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.launcher.older.R;
import com.dorvavo.view.ClockWidgetView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.clockView = Utils.findRequiredViewAsType(source, R.id.clockView, "field 'clockView'", ClockWidgetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clockView = null;
  }
}
