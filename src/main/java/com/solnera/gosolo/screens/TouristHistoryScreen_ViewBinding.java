/*
 * Binds the history screen's eight views to its fields and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument constructor looks each view
 * up by id under the given root and stores it in the matching package-visible field. unbind nulls
 * the same eight fields and works once per binding.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.customviews.TouristHotelBookingHistoryView;
import com.solnera.gosolo.customviews.TouristPhotographerBookingHistoryView;
import com.solnera.gosolo.customviews.TouristRidesHistoryView;

public class TouristHistoryScreen_ViewBinding implements Unbinder {
  private TouristHistoryScreen target;

  @UiThread
  public TouristHistoryScreen_ViewBinding(TouristHistoryScreen target) {
    // The views can only be found after setContentView has filled the window, which onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouristHistoryScreen_ViewBinding(TouristHistoryScreen target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent under source or
    // the view has another type, so a layout that drops one of these ids fails at bind time rather
    // than later.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.radioGroupHistory = Utils.findRequiredViewAsType(source, R.id.radioGroupHistory, "field 'radioGroupHistory'", RadioGroup.class);
    target.radioButtonRides = Utils.findRequiredViewAsType(source, R.id.radioButtonRides, "field 'radioButtonRides'", RadioButton.class);
    target.radioButtonHotels = Utils.findRequiredViewAsType(source, R.id.radioButtonHotels, "field 'radioButtonHotels'", RadioButton.class);
    target.radioButtonPhotographers = Utils.findRequiredViewAsType(source, R.id.radioButtonPhotographers, "field 'radioButtonPhotographers'", RadioButton.class);
    target.touristRidesHistoryView = Utils.findRequiredViewAsType(source, R.id.touristRidesHistoryView, "field 'touristRidesHistoryView'", TouristRidesHistoryView.class);
    target.touristHotelsHistoryView = Utils.findRequiredViewAsType(source, R.id.touristHotelsHistoryView, "field 'touristHotelsHistoryView'", TouristHotelBookingHistoryView.class);
    target.touristPhotographersHistoryView = Utils.findRequiredViewAsType(source, R.id.touristPhotographersHistoryView, "field 'touristPhotographersHistoryView'", TouristPhotographerBookingHistoryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristHistoryScreen target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing; afterwards the activity holds no reference to these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.radioGroupHistory = null;
    target.radioButtonRides = null;
    target.radioButtonHotels = null;
    target.radioButtonPhotographers = null;
    target.touristRidesHistoryView = null;
    target.touristHotelsHistoryView = null;
    target.touristPhotographersHistoryView = null;
  }
}
