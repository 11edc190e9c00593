/*
 * Binds DockView's ten annotated fields to views found by id: four DockIconView slots, the
 * ImageView at position 3, the CardView root and four labels. It clears them on unbind. Each
 * lookup is required, so a missing id or a view of another type throws at bind time, and the
 * message names the field.
 */
package com.dorvavo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.launcher.older.R;

public class DockView_ViewBinding implements Unbinder {
  private DockView target;

  @UiThread
  public DockView_ViewBinding(DockView target) {
    // The DockView itself is the source searched for child ids.
    this(target, target);
  }

  @UiThread
  public DockView_ViewBinding(DockView target, View source) {
    this.target = target;

    target.ivDock1 = Utils.findRequiredViewAsType(source, R.id.ivDock1, "field 'ivDock1'", DockIconView.class);
    target.ivDock2 = Utils.findRequiredViewAsType(source, R.id.ivDock2, "field 'ivDock2'", DockIconView.class);
    // ivDock3 is checked only as an ImageView, while the four slots must be DockIconView
    // instances.
    target.ivDock3 = Utils.findRequiredViewAsType(source, R.id.ivDock3, "field 'ivDock3'", ImageView.class);
    target.ivDock4 = Utils.findRequiredViewAsType(source, R.id.ivDock4, "field 'ivDock4'", DockIconView.class);
    target.ivDock5 = Utils.findRequiredViewAsType(source, R.id.ivDock5, "field 'ivDock5'", DockIconView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CardView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tvTitle4, "field 'tvTitle4'", TextView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tvTitle5, "field 'tvTitle5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DockView target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDock1 = null;
    target.ivDock2 = null;
    target.ivDock3 = null;
    target.ivDock4 = null;
    target.ivDock5 = null;
    target.root = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle4 = null;
    target.tvTitle5 = null;
  }
}
