/*
 * Fills the progressBarLoading field of a RecyclerViewAdapter.LoadingItemViewHolder from the
 * loading row's layout, and clears it on unbind.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class RecyclerViewAdapter$LoadingItemViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewAdapter.LoadingItemViewHolder target;

  @UiThread
  public RecyclerViewAdapter$LoadingItemViewHolder_ViewBinding(
      RecyclerViewAdapter.LoadingItemViewHolder target, View source) {
    this.target = target;

    // Throws if no view with this id exists or the view is not a ProgressBar; the quoted text
    // names the field.
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewAdapter.LoadingItemViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarLoading = null;
  }
}
