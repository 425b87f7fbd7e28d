/*
 * Binds the single progress bar of a loading row onto RoutesAdapter.LoadingItemViewHolder and
 * clears it again on unbind. As with the item binding, unbind may be called only once per binding.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class RoutesAdapter$LoadingItemViewHolder_ViewBinding implements Unbinder {
  private RoutesAdapter.LoadingItemViewHolder target;

  @UiThread
  public RoutesAdapter$LoadingItemViewHolder_ViewBinding(RoutesAdapter.LoadingItemViewHolder target,
      View source) {
    this.target = target;

    // The view is required: a layout without progressBarLoading, or one with a view of another
    // class under that id, fails here.
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutesAdapter.LoadingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarLoading = null;
  }
}
