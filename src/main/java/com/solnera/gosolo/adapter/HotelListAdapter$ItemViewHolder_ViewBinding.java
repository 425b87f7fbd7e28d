/*
 * Wires HotelListAdapter.ItemViewHolder's container, round photo and two text fields to views in
 * an inflated hotel_item layout, and clears them in unbind(). ButterKnife.bind in the holder's
 * constructor creates this object.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HotelListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HotelListAdapter.ItemViewHolder target;

  @UiThread
  public HotelListAdapter$ItemViewHolder_ViewBinding(HotelListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.linearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutContainer, "field 'linearLayoutContainer'", LinearLayout.class);
    // The photo is looked up as CircleImageView, so the layout's imageViewPhoto element must be
    // that class or a subclass, or the lookup throws.
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewPhoto, "field 'imageViewPhoto'", CircleImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", CustomTextView.class);
    target.textViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'textViewCity'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind() is caught by the check above.
    this.target = null;

    target.linearLayoutContainer = null;
    target.imageViewPhoto = null;
    target.textViewName = null;
    target.textViewCity = null;
  }
}
