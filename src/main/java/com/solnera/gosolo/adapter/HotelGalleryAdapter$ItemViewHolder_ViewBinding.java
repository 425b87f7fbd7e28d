/*
 * Connects HotelGalleryAdapter.ItemViewHolder fields to views in an inflated hotel_gallery_item
 * layout, then clears them again. ButterKnife.bind(this, view) in the holder's constructor creates
 * this object, and unbind() drops the references.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class HotelGalleryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HotelGalleryAdapter.ItemViewHolder target;

  @UiThread
  public HotelGalleryAdapter$ItemViewHolder_ViewBinding(HotelGalleryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class, so a layout change fails when the holder is built.
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContainer, "field 'relativeLayoutContainer'", RelativeLayout.class);
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewPhoto, "field 'imageViewPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelGalleryAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutContainer = null;
    target.imageViewPhoto = null;
  }
}
