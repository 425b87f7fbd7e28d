/*
 * Fills the seven view fields of the ride request row holder from its inflated row, and later
 * clears them. The holder's ButterKnife.bind call runs the constructor, which looks up each view
 * by resource id under the row root. unbind nulls the same fields, and it may succeed only once
 * for each binding object.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;

public class TouristRideRequestsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, so a second unbind call is rejected.
   */
  private TouristRideRequestsAdapter.ItemViewHolder target;

  @UiThread
  public TouristRideRequestsAdapter$ItemViewHolder_ViewBinding(TouristRideRequestsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. If the id is missing or
    // the type differs, it throws, and the quoted field description goes into the message, so a
    // layout change fails when the row is inflated.
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContainer, "field 'relativeLayoutContainer'", RelativeLayout.class);
    target.textViewDriverName = Utils.findRequiredViewAsType(source, R.id.textViewDriverName, "field 'textViewDriverName'", CustomTextView.class);
    target.textViewCityFrom = Utils.findRequiredViewAsType(source, R.id.textViewCityFrom, "field 'textViewCityFrom'", CustomTextView.class);
    target.textViewCityDestination = Utils.findRequiredViewAsType(source, R.id.textViewCityDestination, "field 'textViewCityDestination'", CustomTextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", CustomTextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", CustomTextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristRideRequestsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind call fail the check above.
    this.target = null;

    // Releasing these references stops the holder from keeping the row's views reachable through
    // its fields.
    target.relativeLayoutContainer = null;
    target.textViewDriverName = null;
    target.textViewCityFrom = null;
    target.textViewCityDestination = null;
    target.textViewStatus = null;
    target.textViewDate = null;
    target.textViewTime = null;
  }
}
