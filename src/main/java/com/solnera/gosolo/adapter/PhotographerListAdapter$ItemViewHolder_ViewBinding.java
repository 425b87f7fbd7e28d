/*
 * Fills the four view fields of a PhotographerListAdapter.ItemViewHolder from its row layout: the
 * round image, the name, the location and the container. unbind clears them again.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PhotographerListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PhotographerListAdapter.ItemViewHolder target;

  @UiThread
  public PhotographerListAdapter$ItemViewHolder_ViewBinding(
      PhotographerListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found is not of the
    // given class, using the quoted string to name the field.
    target.imageViewImage = Utils.findRequiredViewAsType(source, R.id.imageViewImage, "field 'imageViewImage'", CircleImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", CustomTextView.class);
    target.textViewLocation = Utils.findRequiredViewAsType(source, R.id.textViewLocation, "field 'textViewLocation'", CustomTextView.class);
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContainer, "field 'relativeLayoutContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotographerListAdapter.ItemViewHolder target = this.target;
    // target is set to null before the fields are cleared, so calling unbind a second time fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.imageViewImage = null;
    target.textViewName = null;
    target.textViewLocation = null;
    target.relativeLayoutContainer = null;
  }
}
