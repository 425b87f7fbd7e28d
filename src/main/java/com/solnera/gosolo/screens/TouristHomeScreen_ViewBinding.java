/*
 * Binds the home screen's toolbar and three image tiles to its fields by id and clears them on
 * unbind. Lookups search the decor view unless a root is given, and fail with an exception naming
 * the field when an id is missing or the view has another type.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomToolbar;

public class TouristHomeScreen_ViewBinding implements Unbinder {
  private TouristHomeScreen target;

  @UiThread
  public TouristHomeScreen_ViewBinding(TouristHomeScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouristHomeScreen_ViewBinding(TouristHomeScreen target, View source) {
    this.target = target;

    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.imageViewRoadTrip = Utils.findRequiredViewAsType(source, R.id.imageViewRoadTrip, "field 'imageViewRoadTrip'", ImageView.class);
    target.imageViewHotel = Utils.findRequiredViewAsType(source, R.id.imageViewHotel, "field 'imageViewHotel'", ImageView.class);
    target.imageViewCapture = Utils.findRequiredViewAsType(source, R.id.imageViewCapture, "field 'imageViewCapture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristHomeScreen target = this.target;
    // A second unbind throws, since target is cleared before the four fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.imageViewRoadTrip = null;
    target.imageViewHotel = null;
    target.imageViewCapture = null;
  }
}
