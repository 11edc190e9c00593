/*
 * Binds the RecyclerView, DragScrollBar and empty-message TextView fields of a
 * SelectContactActivity to views from its layout, and clears them on unbind. The single-argument
 * constructor looks the views up under the window's decor view. Each lookup fails with the given
 * field description if the id is missing or the view is of another type.
 */
package com.dorvavo.projecttemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.turingtechnologies.materialscrollbar.DragScrollBar;

public class SelectContactActivity_ViewBinding implements Unbinder {
  private SelectContactActivity target;

  @UiThread
  public SelectContactActivity_ViewBinding(SelectContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectContactActivity_ViewBinding(SelectContactActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_xxx, "field 'recyclerView'", RecyclerView.class);
    target.dragScrollBar = Utils.findRequiredViewAsType(source, R.id.dragScrollBar, "field 'dragScrollBar'", DragScrollBar.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContactActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.dragScrollBar = null;
    target.tvEmpty = null;
  }
}
