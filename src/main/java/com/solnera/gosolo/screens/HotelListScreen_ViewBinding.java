/*
 * Connects the hotel-list activity's view fields, the filter panel and the city label among them,
 * to the views of its layout and clears them on unbind. Each field is found by its resource id
 * under a root view and cast to the field's declared type. unbind drops the activity reference
 * before clearing the fields, so calling it again throws.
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

public class HotelListScreen_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards tells unbind that the bindings are
   * already released.
   */
  private HotelListScreen target;

  @UiThread
  public HotelListScreen_ViewBinding(HotelListScreen target) {
    // Searches from the window's decor view, so the ids can sit anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelListScreen_ViewBinding(HotelListScreen target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a wrong view type raises an error that names the
    // field in the quoted text.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.relativeLayoutFiltersContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutFiltersContainer, "field 'relativeLayoutFiltersContainer'", RelativeLayout.class);
    target.srlHotels = Utils.findRequiredViewAsType(source, R.id.srlHotels, "field 'srlHotels'", SwipeRefreshLayout.class);
    target.recyclerViewHotels = Utils.findRequiredViewAsType(source, R.id.recyclerViewHotels, "field 'recyclerViewHotels'", RecyclerView.class);
    target.textViewNoRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoRecord, "field 'textViewNoRecord'", CustomTextView.class);
    target.textViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'textViewCity'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelListScreen target = this.target;
    // Guards against a repeated unbind, which would otherwise run the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop referencing its views once unbinding is done.
    target.customToolbar = null;
    target.relativeLayoutFiltersContainer = null;
    target.srlHotels = null;
    target.recyclerViewHotels = null;
    target.textViewNoRecord = null;
    target.textViewCity = null;
  }
}
