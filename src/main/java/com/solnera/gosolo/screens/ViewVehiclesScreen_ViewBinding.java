/*
 * Binds the toolbar, swipe-refresh container, vehicle list and empty-state text of
 * ViewVehiclesScreen from its layout into the screen's fields, and nulls them in unbind. Binding
 * must come before initLayout, which uses the refresh container and the list straight away.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

public class ViewVehiclesScreen_ViewBinding implements Unbinder {
  /**
   * Non-null from binding until the single allowed unbind.
   */
  private ViewVehiclesScreen target;

  @UiThread
  public ViewVehiclesScreen_ViewBinding(ViewVehiclesScreen target) {
    // The decor view is the search root, so the screen's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewVehiclesScreen_ViewBinding(ViewVehiclesScreen target, View source) {
    this.target = target;

    // A missing or mistyped view throws here, naming the field, instead of leaving the field null.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.srlVehicles = Utils.findRequiredViewAsType(source, R.id.srlVehicles, "field 'srlVehicles'", SwipeRefreshLayout.class);
    target.recyclerViewVehicles = Utils.findRequiredViewAsType(source, R.id.recyclerViewVehicles, "field 'recyclerViewVehicles'", RecyclerView.class);
    target.textViewNoRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoRecord, "field 'textViewNoRecord'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewVehiclesScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.srlVehicles = null;
    target.recyclerViewVehicles = null;
    target.textViewNoRecord = null;
  }
}
