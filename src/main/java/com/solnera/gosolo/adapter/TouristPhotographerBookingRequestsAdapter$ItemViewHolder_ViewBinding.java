/*
 * Fills the view fields of the photographer booking row holder from its inflated row, and later
 * clears them. The constructor runs when the holder calls ButterKnife.bind. It looks up each field
 * by resource id under the row's root view. unbind nulls the same fields, and it may succeed only
 * once for each binding object.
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

public class TouristPhotographerBookingRequestsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are written. It becomes null after unbind, which marks this
   * binding as used up.
   */
  private TouristPhotographerBookingRequestsAdapter.ItemViewHolder target;

  @UiThread
  public TouristPhotographerBookingRequestsAdapter$ItemViewHolder_ViewBinding(TouristPhotographerBookingRequestsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. If the id is
    // missing or the view has another type, it throws, and the quoted field description goes into
    // the message. A layout change therefore fails when the row is inflated, not later during
    // binding.
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContainer, "field 'relativeLayoutContainer'", RelativeLayout.class);
    target.textViewPhotographerName = Utils.findRequiredViewAsType(source, R.id.textViewPhotographerName, "field 'textViewPhotographerName'", CustomTextView.class);
    target.textViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'textViewCity'", CustomTextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", CustomTextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", CustomTextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristPhotographerBookingRequestsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails the check above instead
    // of running again.
    this.target = null;

    // Releasing the view references means the holder no longer keeps this row's views reachable
    // through these fields.
    target.relativeLayoutContainer = null;
    target.textViewPhotographerName = null;
    target.textViewCity = null;
    target.textViewStatus = null;
    target.textViewDate = null;
    target.textViewTime = null;
  }
}
