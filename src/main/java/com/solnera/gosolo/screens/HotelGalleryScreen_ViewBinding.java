/*
 * Connects the gallery activity's view fields to the views of its layout and clears them again on
 * unbind. Each field is found by its resource id under a root view and cast to the field's type.
 * unbind clears the link to the activity first, so a second call fails instead of running twice.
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

public class HotelGalleryScreen_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; null afterwards marks the bindings as
   * released.
   */
  private HotelGalleryScreen target;

  @UiThread
  public HotelGalleryScreen_ViewBinding(HotelGalleryScreen target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelGalleryScreen_ViewBinding(HotelGalleryScreen target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an error that names
    // the field in the quoted text.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.textViewHotelName = Utils.findRequiredViewAsType(source, R.id.textViewHotelName, "field 'textViewHotelName'", CustomTextView.class);
    target.textViewHotelCity = Utils.findRequiredViewAsType(source, R.id.textViewHotelCity, "field 'textViewHotelCity'", CustomTextView.class);
    target.srlHotelGallery = Utils.findRequiredViewAsType(source, R.id.srlHotelGallery, "field 'srlHotelGallery'", SwipeRefreshLayout.class);
    target.recyclerViewHotelGallery = Utils.findRequiredViewAsType(source, R.id.recyclerViewHotelGallery, "field 'recyclerViewHotelGallery'", RecyclerView.class);
    target.textViewNoRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoRecord, "field 'textViewNoRecord'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelGalleryScreen target = this.target;
    // A second unbind finds the target already null and throws, so the clearing below runs only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null lets the activity stop holding its views after unbinding.
    target.customToolbar = null;
    target.textViewHotelName = null;
    target.textViewHotelCity = null;
    target.srlHotelGallery = null;
    target.recyclerViewHotelGallery = null;
    target.textViewNoRecord = null;
  }
}
