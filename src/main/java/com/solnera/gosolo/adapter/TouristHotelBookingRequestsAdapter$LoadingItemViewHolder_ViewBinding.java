/*
 * Attaches the progress bar of a loading row to
 * TouristHotelBookingRequestsAdapter.LoadingItemViewHolder, and detaches it on unbind. Calling
 * unbind a second time throws, because the stored target is null by then.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class TouristHotelBookingRequestsAdapter$LoadingItemViewHolder_ViewBinding implements Unbinder {
  private TouristHotelBookingRequestsAdapter.LoadingItemViewHolder target;

  @UiThread
  public TouristHotelBookingRequestsAdapter$LoadingItemViewHolder_ViewBinding(TouristHotelBookingRequestsAdapter.LoadingItemViewHolder target,
      View source) {
    this.target = target;

    // The bar must exist under progressBarLoading in the inflated layout and be a ProgressBar, or
    // binding fails here.
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristHotelBookingRequestsAdapter.LoadingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarLoading = null;
  }
}
