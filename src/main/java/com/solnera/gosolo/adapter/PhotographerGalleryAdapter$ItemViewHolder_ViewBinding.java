/*
 * Fills a PhotographerGalleryAdapter.ItemViewHolder's view fields from its row layout. The
 * constructor finds each view by id and assigns it to the holder, and unbind sets those fields
 * back to null.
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

public class PhotographerGalleryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PhotographerGalleryAdapter.ItemViewHolder target;

  @UiThread
  public PhotographerGalleryAdapter$ItemViewHolder_ViewBinding(
      PhotographerGalleryAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // If the layout lacks the id, or the view found is not of the given class, the lookup throws
    // here, and the quoted text names the field in the error.
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContainer, "field 'relativeLayoutContainer'", RelativeLayout.class);
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewPhoto, "field 'imageViewPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotographerGalleryAdapter.ItemViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutContainer = null;
    target.imageViewPhoto = null;
  }
}
