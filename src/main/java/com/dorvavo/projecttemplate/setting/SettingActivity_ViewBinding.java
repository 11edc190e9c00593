/*
 * Assigns SettingActivity's eleven annotated view fields from a layout and releases them again.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id in the given root with Utils.findRequiredViewAsType, which fails
 * when a view is missing or has the wrong type, so every id listed must exist in that layout.
 * unbind clears the target reference before nulling the fields, so a second call throws
 * IllegalStateException and leaves the activity untouched.
 */
package com.dorvavo.projecttemplate.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.projecttemplate.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view covers the whole content set by setContentView, so binding must happen after
    // that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tvDock = Utils.findRequiredViewAsType(source, R.id.tvDock, "field 'tvDock'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.tvClock = Utils.findRequiredViewAsType(source, R.id.tvClock, "field 'tvClock'", TextView.class);
    target.tvWallpaper = Utils.findRequiredViewAsType(source, R.id.tvWallpaper, "field 'tvWallpaper'", TextView.class);
    target.tvFavourite = Utils.findRequiredViewAsType(source, R.id.tvFavourite, "field 'tvFavourite'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tvPurchase, "field 'tvPurchase'", TextView.class);
    target.swLock = Utils.findRequiredViewAsType(source, R.id.swLock, "field 'swLock'", Switch.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    // The container is requested as a RelativeLayout. Changing its type in the layout means
    // changing both this lookup and the field.
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tvStyle, "field 'tvStyle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDock = null;
    target.tvWeather = null;
    target.tvClock = null;
    target.tvWallpaper = null;
    target.tvFavourite = null;
    target.tvAbout = null;
    target.tvPurchase = null;
    target.swLock = null;
    target.tvRate = null;
    target.adViewContainer = null;
    target.tvStyle = null;
  }
}
