/*
 * Connects the loading row's progress bar to ViewVehiclesAdapter.LoadingItemViewHolder. unbind
 * clears both the bar and its own target, so only the first unbind succeeds.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class ViewVehiclesAdapter$LoadingItemViewHolder_ViewBinding implements Unbinder {
  private ViewVehiclesAdapter.LoadingItemViewHolder target;

  @UiThread
  public ViewVehiclesAdapter$LoadingItemViewHolder_ViewBinding(
      ViewVehiclesAdapter.LoadingItemViewHolder target, View source) {
    this.target = target;

    // Throws when recycler_view_loading_item has no progressBarLoading view or when that view is
    // not a ProgressBar.
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewVehiclesAdapter.LoadingItemViewHolder target = this.target;
    // A repeated unbind sees the cleared target and throws instead of nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarLoading = null;
  }
}
