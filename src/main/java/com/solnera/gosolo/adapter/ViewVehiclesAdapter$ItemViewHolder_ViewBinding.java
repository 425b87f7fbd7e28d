/*
 * Connects the four views of a read-only vehicle row to ViewVehiclesAdapter.ItemViewHolder and
 * releases them again. The constructor looks up each view by id in the row's root view and stores
 * it on the holder. unbind nulls those fields and its own target, so a second unbind throws.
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

public class ViewVehiclesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ViewVehiclesAdapter.ItemViewHolder target;

  @UiThread
  public ViewVehiclesAdapter$ItemViewHolder_ViewBinding(ViewVehiclesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws when view_vehicle_item lacks the id, and the typed lookups also throw
    // when the view has another class.
    target.viewColor = Utils.findRequiredView(source, R.id.viewColor, "field 'viewColor'");
    target.textViewVehicleNumber = Utils.findRequiredViewAsType(source, R.id.textViewVehicleNumber, "field 'textViewVehicleNumber'", CustomTextView.class);
    target.textViewVehicleType = Utils.findRequiredViewAsType(source, R.id.textViewVehicleType, "field 'textViewVehicleType'", CustomTextView.class);
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContainer, "field 'relativeLayoutContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewVehiclesAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewColor = null;
    target.textViewVehicleNumber = null;
    target.textViewVehicleType = null;
    target.relativeLayoutContainer = null;
  }
}
