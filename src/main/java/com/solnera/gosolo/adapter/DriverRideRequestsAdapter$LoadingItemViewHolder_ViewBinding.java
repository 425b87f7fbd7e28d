/*
 * Binds the progress bar of DriverRideRequestsAdapter.LoadingItemViewHolder to its view and
 * releases it on unbind, which throws IllegalStateException if called a second time.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class DriverRideRequestsAdapter$LoadingItemViewHolder_ViewBinding implements Unbinder {
  private DriverRideRequestsAdapter.LoadingItemViewHolder target;

  @UiThread
  public DriverRideRequestsAdapter$LoadingItemViewHolder_ViewBinding(
      DriverRideRequestsAdapter.LoadingItemViewHolder target, View source) {
    this.target = target;

    // Fails with IllegalStateException if the row view lacks a ProgressBar under the id
    // progressBarLoading.
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverRideRequestsAdapter.LoadingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what marks the binding as released.
    this.target = null;

    target.progressBarLoading = null;
  }
}
