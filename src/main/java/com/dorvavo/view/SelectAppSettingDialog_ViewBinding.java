/*
 * Fills SelectAppSettingDialog's remove and choose text views from its layout by resource id and
 * clears them on unbind, after which this binding cannot be used again.
 */
package com.dorvavo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.launcher.older.R;

public class SelectAppSettingDialog_ViewBinding implements Unbinder {
  private SelectAppSettingDialog target;

  @UiThread
  public SelectAppSettingDialog_ViewBinding(SelectAppSettingDialog target) {
    // Searches the window's decor view; SelectAppSettingDialog.init instead binds against its
    // freshly inflated layout, which goes through the two-argument constructor below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAppSettingDialog_ViewBinding(SelectAppSettingDialog target, View source) {
    this.target = target;

    target.tvRemoveApp = Utils.findRequiredViewAsType(source, R.id.tvRemoveApp, "field 'tvRemoveApp'", TextView.class);
    target.tvChooseApp = Utils.findRequiredViewAsType(source, R.id.tvChooseApp, "field 'tvChooseApp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAppSettingDialog target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemoveApp = null;
    target.tvChooseApp = null;
  }
}
