/*
 * Sets and clears the single progress-bar field of the photographer list's loading-row holder. It
 * follows the same construct-then-unbind order as the item row binding.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class TouristPhotographerBookingRequestsAdapter$LoadingItemViewHolder_ViewBinding implements Unbinder {
  private TouristPhotographerBookingRequestsAdapter.LoadingItemViewHolder target;

  @UiThread
  public TouristPhotographerBookingRequestsAdapter$LoadingItemViewHolder_ViewBinding(TouristPhotographerBookingRequestsAdapter.LoadingItemViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the loading layout has no view with this id or that view
    // is not a ProgressBar.
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristPhotographerBookingRequestsAdapter.LoadingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.progressBarLoading = null;
  }
}
