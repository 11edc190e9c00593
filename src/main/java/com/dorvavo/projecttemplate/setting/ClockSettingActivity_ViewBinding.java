/*
 * Binds the date switch, the two format radio buttons, their group and the app button of a
 * ClockSettingActivity to views from its layout, and nulls them again on unbind. Without a source
 * view, the lookups run under the window's decor view. A missing id or a wrong view type makes
 * binding fail with the quoted field name.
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

import com.dorvavo.projecttemplate.R;

public class ClockSettingActivity_ViewBinding implements Unbinder {
  private ClockSettingActivity target;

  @UiThread
  public ClockSettingActivity_ViewBinding(ClockSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockSettingActivity_ViewBinding(ClockSettingActivity target, View source) {
    this.target = target;

    target.swShowDate = Utils.findRequiredViewAsType(source, R.id.swShowDate, "field 'swShowDate'", Switch.class);
    target.rb12 = Utils.findRequiredViewAsType(source, R.id.rb12, "field 'rb12'", RadioButton.class);
    target.rb24 = Utils.findRequiredViewAsType(source, R.id.rb24, "field 'rb24'", RadioButton.class);
    target.rgFormat = Utils.findRequiredViewAsType(source, R.id.rgFormat, "field 'rgFormat'", RadioGroup.class);
    target.btnApp = Utils.findRequiredViewAsType(source, R.id.btnApp, "field 'btnApp'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets unbind clear the fields after nulling target, so calling it twice throws
    // instead of repeating the work.
    ClockSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swShowDate = null;
    target.rb12 = null;
    target.rb24 = null;
    target.rgFormat = null;
    target.btnApp = null;
  }
}
