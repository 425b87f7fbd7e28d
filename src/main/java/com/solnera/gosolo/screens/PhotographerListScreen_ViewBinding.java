/*
 * Links PhotographerListScreen's annotated view fields to views in a layout, then clears them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root view. Each lookup is required: findRequiredViewAsType
 * fails if the id is missing or the view is not of the expected class, and its message names the
 * field.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

public class PhotographerListScreen_ViewBinding implements Unbinder {
  private PhotographerListScreen target;

  @UiThread
  public PhotographerListScreen_ViewBinding(PhotographerListScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotographerListScreen_ViewBinding(PhotographerListScreen target, View source) {
    this.target = target;

    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.relativeLayoutFiltersContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutFiltersContainer, "field 'relativeLayoutFiltersContainer'", RelativeLayout.class);
    target.srlPhotographers = Utils.findRequiredViewAsType(source, R.id.srlPhotographers, "field 'srlPhotographers'", SwipeRefreshLayout.class);
    target.recyclerViewPhotographers = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhotographers, "field 'recyclerViewPhotographers'", RecyclerView.class);
    target.textViewNoRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoRecord, "field 'textViewNoRecord'", CustomTextView.class);
    target.textViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'textViewCity'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotographerListScreen target = this.target;
    // unbind works only once, because target is set to null here and a second call throws. Nulling
    // the fields drops the activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.relativeLayoutFiltersContainer = null;
    target.srlPhotographers = null;
    target.recyclerViewPhotographers = null;
    target.textViewNoRecord = null;
    target.textViewCity = null;
  }
}
