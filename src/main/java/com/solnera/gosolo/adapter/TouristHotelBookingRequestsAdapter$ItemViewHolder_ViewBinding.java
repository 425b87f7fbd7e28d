/*
 * Looks up the container and five text views of a hotel booking row by resource id, checks their
 * classes, and assigns them to TouristHotelBookingRequestsAdapter.ItemViewHolder. unbind sets
 * those same fields back to null. Construction must come first, and a repeated unbind throws
 * IllegalStateException because the target has already been released.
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

public class TouristHotelBookingRequestsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TouristHotelBookingRequestsAdapter.ItemViewHolder target;

  @UiThread
  public TouristHotelBookingRequestsAdapter$ItemViewHolder_ViewBinding(TouristHotelBookingRequestsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once, and the message names the quoted
    // field.
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContainer, "field 'relativeLayoutContainer'", RelativeLayout.class);
    target.textViewHotelName = Utils.findRequiredViewAsType(source, R.id.textViewHotelName, "field 'textViewHotelName'", CustomTextView.class);
    target.textViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'textViewCity'", CustomTextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", CustomTextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", CustomTextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristHotelBookingRequestsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the target before clearing the fields is what makes the null check above reject a
    // second call.
    this.target = null;

    target.relativeLayoutContainer = null;
    target.textViewHotelName = null;
    target.textViewCity = null;
    target.textViewStatus = null;
    target.textViewDate = null;
    target.textViewTime = null;
  }
}
