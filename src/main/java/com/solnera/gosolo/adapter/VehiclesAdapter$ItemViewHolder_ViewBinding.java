/*
 * Connects the five views of a vehicle row to the fields of VehiclesAdapter.ItemViewHolder and
 * later releases them. The constructor looks up each view by id inside the row's root view and
 * stores it on the holder. unbind nulls those fields and its own target, so only the first unbind
 * succeeds.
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
import com.solnera.gosolo.customviews.CustomTextView;

public class VehiclesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private VehiclesAdapter.ItemViewHolder target;

  @UiThread
  public VehiclesAdapter$ItemViewHolder_ViewBinding(VehiclesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or, for the typed lookups, if the
    // view is not of the requested class, so vehicle_item must provide all five ids.
    target.imageViewDelete = Utils.findRequiredViewAsType(source, R.id.imageViewDelete, "field 'imageViewDelete'", ImageView.class);
    target.viewColor = Utils.findRequiredView(source, R.id.viewColor, "field 'viewColor'");
    target.textViewVehicleNumber = Utils.findRequiredViewAsType(source, R.id.textViewVehicleNumber, "field 'textViewVehicleNumber'", CustomTextView.class);
    target.textViewVehicleType = Utils.findRequiredViewAsType(source, R.id.textViewVehicleType, "field 'textViewVehicleType'", CustomTextView.class);
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContainer, "field 'relativeLayoutContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehiclesAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewDelete = null;
    target.viewColor = null;
    target.textViewVehicleNumber = null;
    target.textViewVehicleType = null;
    target.relativeLayoutContainer = null;
  }
}
