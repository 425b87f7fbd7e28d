/*
 * Sets and clears the progress-bar field of the ride list's loading-row holder. It follows the
 * same bind-then-unbind order as the ride item binding.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class TouristRideRequestsAdapter$LoadingItemViewHolder_ViewBinding implements Unbinder {
  private TouristRideRequestsAdapter.LoadingItemViewHolder target;

  @UiThread
  public TouristRideRequestsAdapter$LoadingItemViewHolder_ViewBinding(TouristRideRequestsAdapter.LoadingItemViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the loading layout lacks this id or the view is not a
    // ProgressBar.
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristRideRequestsAdapter.LoadingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, a later unbind fails the check above.
    this.target = null;

    target.progressBarLoading = null;
  }
}
