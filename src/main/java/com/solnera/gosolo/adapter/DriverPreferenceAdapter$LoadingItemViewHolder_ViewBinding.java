/*
 * Binds the one progress bar field of DriverPreferenceAdapter.LoadingItemViewHolder and releases
 * it, with the same once-only unbind rule as the item binding.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class DriverPreferenceAdapter$LoadingItemViewHolder_ViewBinding implements Unbinder {
  private DriverPreferenceAdapter.LoadingItemViewHolder target;

  @UiThread
  public DriverPreferenceAdapter$LoadingItemViewHolder_ViewBinding(
      DriverPreferenceAdapter.LoadingItemViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming progressBarLoading if the row view has no ProgressBar
    // under this id.
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverPreferenceAdapter.LoadingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what marks this binding as released.
    this.target = null;

    target.progressBarLoading = null;
  }
}
