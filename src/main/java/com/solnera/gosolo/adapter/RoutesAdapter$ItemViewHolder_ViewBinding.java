/*
 * Looks up the six child views of a route row in the source view by resource id, checks each one's
 * class, and stores it on the matching field of RoutesAdapter.ItemViewHolder. unbind clears the
 * same fields. The constructor must run before unbind, and unbind works only once: a second call
 * finds the target already nulled and throws IllegalStateException.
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

public class RoutesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RoutesAdapter.ItemViewHolder target;

  @UiThread
  public RoutesAdapter$ItemViewHolder_ViewBinding(RoutesAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the row layout or the view is of
    // another class. The quoted field name goes into that error message.
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContainer, "field 'relativeLayoutContainer'", RelativeLayout.class);
    target.imageViewDriverImage = Utils.findRequiredViewAsType(source, R.id.imageViewDriverImage, "field 'imageViewDriverImage'", CircleImageView.class);
    target.textViewDriverName = Utils.findRequiredViewAsType(source, R.id.textViewDriverName, "field 'textViewDriverName'", CustomTextView.class);
    target.textViewDriverLocation = Utils.findRequiredViewAsType(source, R.id.textViewDriverLocation, "field 'textViewDriverLocation'", CustomTextView.class);
    target.textViewGoingTo = Utils.findRequiredViewAsType(source, R.id.textViewGoingTo, "field 'textViewGoingTo'", CustomTextView.class);
    target.textViewFare = Utils.findRequiredViewAsType(source, R.id.textViewFare, "field 'textViewFare'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutesAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.relativeLayoutContainer = null;
    target.imageViewDriverImage = null;
    target.textViewDriverName = null;
    target.textViewDriverLocation = null;
    target.textViewGoingTo = null;
    target.textViewFare = null;
  }
}
