/*
 * Fills and clears the preview ImageView, the RecyclerView and the Toolbar fields of
 * WallpaperSettingActivity, looking each up by id under a root view.
 */
package com.dorvavo.projecttemplate.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.projecttemplate.R;

public class WallpaperSettingActivity_ViewBinding implements Unbinder {
  private WallpaperSettingActivity target;

  @UiThread
  public WallpaperSettingActivity_ViewBinding(WallpaperSettingActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpaperSettingActivity_ViewBinding(WallpaperSettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has another type.
    target.ivWallpaper = Utils.findRequiredViewAsType(source, R.id.ivWallpaper, "field 'ivWallpaper'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperSettingActivity target = this.target;
    // Unbinding twice throws. Nulling the fields afterwards releases the views the activity was
    // holding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWallpaper = null;
    target.recyclerView = null;
    target.mToolbar = null;
  }
}
