/*
 * Fills and clears the two Switch fields of StyleSettingActivity, looking each up by id under a
 * root view and casting it to Switch.
 */
package com.dorvavo.projecttemplate.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.projecttemplate.R;

public class StyleSettingActivity_ViewBinding implements Unbinder {
  private StyleSettingActivity target;

  @UiThread
  public StyleSettingActivity_ViewBinding(StyleSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StyleSettingActivity_ViewBinding(StyleSettingActivity target, View source) {
    this.target = target;

    target.swIconBackground = Utils.findRequiredViewAsType(source, R.id.swIconBackground, "field 'swIconBackground'", Switch.class);
    target.swIconAppName = Utils.findRequiredViewAsType(source, R.id.swIconAppName, "field 'swIconAppName'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleSettingActivity target = this.target;
    // A second unbind throws. The target is dropped first, then the fields are nulled so the
    // activity keeps no references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swIconBackground = null;
    target.swIconAppName = null;
  }
}
