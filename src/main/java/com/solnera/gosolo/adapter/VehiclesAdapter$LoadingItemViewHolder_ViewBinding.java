/*
 * Connects the loading row's progress bar to VehiclesAdapter.LoadingItemViewHolder and releases it
 * again. unbind nulls its own target first, so it can succeed only once.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class VehiclesAdapter$LoadingItemViewHolder_ViewBinding implements Unbinder {
  private VehiclesAdapter.LoadingItemViewHolder target;

  @UiThread
  public VehiclesAdapter$LoadingItemViewHolder_ViewBinding(
      VehiclesAdapter.LoadingItemViewHolder target, View source) {
    this.target = target;

    // Throws when the layout has no progressBarLoading view or when that view is not a
    // ProgressBar.
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehiclesAdapter.LoadingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarLoading = null;
  }
}
