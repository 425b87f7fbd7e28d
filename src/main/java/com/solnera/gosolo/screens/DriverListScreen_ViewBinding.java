/*
 * Connects the activity's view fields to the views in its layout, looked up by id. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument one
 * looks up each id and casts it to its field's type, failing when a view is missing or has the
 * wrong type. unbind sets every field back to null and may run only once.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

public class DriverListScreen_ViewBinding implements Unbinder {
  private DriverListScreen target;

  @UiThread
  public DriverListScreen_ViewBinding(DriverListScreen target) {
    // The decor view is the window's top-level view, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverListScreen_ViewBinding(DriverListScreen target, View source) {
    this.target = target;

    // Each lookup must succeed; the field description is used in the error message when the view
    // is absent or of another type.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.relativeLayoutFiltersContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutFiltersContainer, "field 'relativeLayoutFiltersContainer'", RelativeLayout.class);
    target.textViewCityFrom = Utils.findRequiredViewAsType(source, R.id.textViewCityFrom, "field 'textViewCityFrom'", CustomTextView.class);
    target.textViewCityDestination = Utils.findRequiredViewAsType(source, R.id.textViewCityDestination, "field 'textViewCityDestination'", CustomTextView.class);
    target.srlRoutes = Utils.findRequiredViewAsType(source, R.id.srlRoutes, "field 'srlRoutes'", SwipeRefreshLayout.class);
    target.recyclerViewRoutes = Utils.findRequiredViewAsType(source, R.id.recyclerViewRoutes, "field 'recyclerViewRoutes'", RecyclerView.class);
    target.textViewNoRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoRecord, "field 'textViewNoRecord'", CustomTextView.class);
    target.imageViewDestinationCity = Utils.findRequiredViewAsType(source, R.id.imageViewDestinationCity, "field 'imageViewDestinationCity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverListScreen target = this.target;
    // A second call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call is rejected.
    this.target = null;

    target.customToolbar = null;
    target.relativeLayoutFiltersContainer = null;
    target.textViewCityFrom = null;
    target.textViewCityDestination = null;
    target.srlRoutes = null;
    target.recyclerViewRoutes = null;
    target.textViewNoRecord = null;
    target.imageViewDestinationCity = null;
  }
}
