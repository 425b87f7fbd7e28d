package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;

/**
 * Fills ItemViewHolder's name text; it is created by ButterKnife.bind in that holder's constructor.
 */
public class RecyclerViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewAdapter.ItemViewHolder target;

  @UiThread
  public RecyclerViewAdapter$ItemViewHolder_ViewBinding(RecyclerViewAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout lacks this id or holds another view type.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewName = null;
  }
}
