/*
 * Assigns DockSettingActivity's annotated view fields from a layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor resolves
 * each id with Utils.findRequiredViewAsType, which fails when a view is absent or of the wrong
 * type. unbind may succeed only once.
 */
package com.dorvavo.projecttemplate.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.projecttemplate.R;

public class DockSettingActivity_ViewBinding implements Unbinder {
  private DockSettingActivity target;

  @UiThread
  public DockSettingActivity_ViewBinding(DockSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DockSettingActivity_ViewBinding(DockSettingActivity target, View source) {
    this.target = target;

    target.btnApp1 = Utils.findRequiredViewAsType(source, R.id.btnApp1, "field 'btnApp1'", AppCompatButton.class);
    target.btnApp2 = Utils.findRequiredViewAsType(source, R.id.btnApp2, "field 'btnApp2'", AppCompatButton.class);
    // The id and field names differ here: field btnApp4 takes R.id.btnApp3, and the next line
    // gives btnApp5 R.id.btnApp4. This matches the annotations on the activity.
    target.btnApp4 = Utils.findRequiredViewAsType(source, R.id.btnApp3, "field 'btnApp4'", AppCompatButton.class);
    target.btnApp5 = Utils.findRequiredViewAsType(source, R.id.btnApp4, "field 'btnApp5'", AppCompatButton.class);
    target.swDockBackground = Utils.findRequiredViewAsType(source, R.id.swDockBackground, "field 'swDockBackground'", Switch.class);
    target.swAppName = Utils.findRequiredViewAsType(source, R.id.swAppName, "field 'swAppName'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DockSettingActivity target = this.target;
    // Clearing target first makes any second unbind call throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApp1 = null;
    target.btnApp2 = null;
    target.btnApp4 = null;
    target.btnApp5 = null;
    target.swDockBackground = null;
    target.swAppName = null;
  }
}
