/*
 * Looks up the dialog's two text views by resource id, stores them in its tvContact and tvApp
 * fields, and nulls those fields again on unbind so the dialog no longer holds them; each binding
 * can be cleared only once.
 */
package com.dorvavo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.launcher.older.R;

public class FavouriteSettingDialog_ViewBinding implements Unbinder {
  private FavouriteSettingDialog target;

  @UiThread
  public FavouriteSettingDialog_ViewBinding(FavouriteSettingDialog target) {
    // Searches the dialog window's decor view, so the lookup only succeeds once the dialog's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavouriteSettingDialog_ViewBinding(FavouriteSettingDialog target, View source) {
    this.target = target;

    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvApp = Utils.findRequiredViewAsType(source, R.id.tvApp, "field 'tvApp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteSettingDialog target = this.target;
    // Target is read and then cleared, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContact = null;
    target.tvApp = null;
  }
}
