/*
 * Binds the three views of FavouriteContactFragment by id from an inflated layout, then clears
 * them again on unbind. The constructor looks up each required view with its expected type and
 * passes the field name along for error messages. unbind nulls target before clearing the fields,
 * so a second call throws IllegalStateException instead of running twice.
 */
package com.dorvavo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.launcher.older.R;

public class FavouriteContactFragment_ViewBinding implements Unbinder {
  private FavouriteContactFragment target;

  @UiThread
  public FavouriteContactFragment_ViewBinding(FavouriteContactFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.carViewBottom = Utils.findRequiredViewAsType(source, R.id.carViewBottom, "field 'carViewBottom'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivAdd = null;
    target.carViewBottom = null;
  }
}
