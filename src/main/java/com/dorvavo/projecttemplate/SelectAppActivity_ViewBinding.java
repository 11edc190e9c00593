/*
 * Binds the RecyclerView and DragScrollBar fields of a SelectAppActivity to views from its layout,
 * and clears them again on unbind. Binding by activity alone searches the window's decor view.
 * Unbind may run only once, because the stored target is nulled and a second call throws.
 */
package com.dorvavo.projecttemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.turingtechnologies.materialscrollbar.DragScrollBar;

public class SelectAppActivity_ViewBinding implements Unbinder {
  private SelectAppActivity target;

  @UiThread
  public SelectAppActivity_ViewBinding(SelectAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAppActivity_ViewBinding(SelectAppActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_xxx, "field 'recyclerView'", RecyclerView.class);
    target.dragScrollBar = Utils.findRequiredViewAsType(source, R.id.dragScrollBar, "field 'dragScrollBar'", DragScrollBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated unbind fail fast instead of
    // clearing the fields twice.
    SelectAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.dragScrollBar = null;
  }
}
