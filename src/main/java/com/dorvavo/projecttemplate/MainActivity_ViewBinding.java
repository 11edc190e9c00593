package com.dorvavo.projecttemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.view.DockView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import me.relex.circleindicator.CircleIndicator;

/**
 * ButterKnife binding for MainActivity, written by hand in the generated form. Each id must be in
 * activity_main with the field's type; unbind() clears the fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlMainApp = Utils.findRequiredViewAsType(source, R.id.rlMainApp, "field 'rlMainApp'", RelativeLayout.class);
    target.rlRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.rlRecyclerContainer, "field 'rlRecyclerContainer'", RelativeLayout.class);
    target.rlToolBox = Utils.findRequiredViewAsType(source, R.id.rlToolBox, "field 'rlToolBox'", RelativeLayout.class);
    target.rlSearchBox = Utils.findRequiredViewAsType(source, R.id.rlSearchBox, "field 'rlSearchBox'", RelativeLayout.class);
    target.ivWallpaper = Utils.findRequiredViewAsType(source, R.id.ivWallpaper, "field 'ivWallpaper'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.ivMic = Utils.findRequiredViewAsType(source, R.id.ivMic, "field 'ivMic'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.ivDragViewBackground = Utils.findRequiredViewAsType(source, R.id.ivDragViewBackground, "field 'ivDragViewBackground'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.btnGainPermission = Utils.findRequiredViewAsType(source, R.id.btnGainPermission, "field 'btnGainPermission'", AppCompatButton.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.rlPermission = Utils.findRequiredViewAsType(source, R.id.rlPermission, "field 'rlPermission'", RelativeLayout.class);
    target.dragScrollBar = Utils.findRequiredViewAsType(source, R.id.dragScrollBar, "field 'dragScrollBar'", DragScrollBar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.dockView = Utils.findRequiredViewAsType(source, R.id.dockView, "field 'dockView'", DockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingLayout = null;
    target.dragView = null;
    target.recyclerView = null;
    target.rlMainApp = null;
    target.rlRecyclerContainer = null;
    target.rlToolBox = null;
    target.rlSearchBox = null;
    target.ivWallpaper = null;
    target.ivMore = null;
    target.ivMic = null;
    target.ivSearch = null;
    target.ivDragViewBackground = null;
    target.indicator = null;
    target.viewPager = null;
    target.btnGainPermission = null;
    target.tvMessage = null;
    target.rlPermission = null;
    target.dragScrollBar = null;
    target.edtSearch = null;
    target.dockView = null;
  }
}
