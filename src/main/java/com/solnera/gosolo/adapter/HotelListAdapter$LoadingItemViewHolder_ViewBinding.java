/*
 * Binds HotelListAdapter.LoadingItemViewHolder.progressBarLoading in the list's loading row and
 * releases it in unbind().
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class HotelListAdapter$LoadingItemViewHolder_ViewBinding implements Unbinder {
  private HotelListAdapter.LoadingItemViewHolder target;

  @UiThread
  public HotelListAdapter$LoadingItemViewHolder_ViewBinding(
      HotelListAdapter.LoadingItemViewHolder target, View source) {
    this.target = target;

    // Fails at construction if the inflated loading layout has no ProgressBar with this id.
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelListAdapter.LoadingItemViewHolder target = this.target;
    // unbind() can run only once per binding; after the first call the cleared target makes a
    // repeat throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarLoading = null;
  }
}
