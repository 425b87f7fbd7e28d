/*
 * Fills the seven @BindView fields of DriverRideRequestsAdapter.ItemViewHolder from a row view and
 * clears them in unbind. The fields are the container, tourist name, from and to cities, status,
 * date and time. The constructor runs when the holder's own constructor calls ButterKnife.bind,
 * and unbind may run only once.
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

public class DriverRideRequestsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DriverRideRequestsAdapter.ItemViewHolder target;

  @UiThread
  public DriverRideRequestsAdapter$ItemViewHolder_ViewBinding(
      DriverRideRequestsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, stops binding with an IllegalStateException whose
    // message uses the quoted field description. Fields are filled in order, so earlier ones are
    // already set when a later lookup fails.
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContainer, "field 'relativeLayoutContainer'", RelativeLayout.class);
    target.textViewTouristName = Utils.findRequiredViewAsType(source, R.id.textViewTouristName, "field 'textViewTouristName'", CustomTextView.class);
    target.textViewCityFrom = Utils.findRequiredViewAsType(source, R.id.textViewCityFrom, "field 'textViewCityFrom'", CustomTextView.class);
    target.textViewCityDestination = Utils.findRequiredViewAsType(source, R.id.textViewCityDestination, "field 'textViewCityDestination'", CustomTextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", CustomTextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", CustomTextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverRideRequestsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeat call throws instead of running twice.
    this.target = null;

    target.relativeLayoutContainer = null;
    target.textViewTouristName = null;
    target.textViewCityFrom = null;
    target.textViewCityDestination = null;
    target.textViewStatus = null;
    target.textViewDate = null;
    target.textViewTime = null;
  }
}
