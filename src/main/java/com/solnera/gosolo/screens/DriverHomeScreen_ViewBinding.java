/*
 * Assigns DriverHomeScreen's toolbar and its three tile layouts from its layout and clears them on
 * unbind. The constructor that takes only the target searches from the window's decor view. Each
 * lookup fails with an exception naming the field if its view is missing or has another type.
 * unbind may run only once; a second call throws.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomToolbar;

public class DriverHomeScreen_ViewBinding implements Unbinder {
  private DriverHomeScreen target;

  @UiThread
  public DriverHomeScreen_ViewBinding(DriverHomeScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverHomeScreen_ViewBinding(DriverHomeScreen target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the view cannot be found
    // or cast.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.linearLayoutSetPreferences = Utils.findRequiredViewAsType(source, R.id.linearLayoutSetPreferences, "field 'linearLayoutSetPreferences'", LinearLayout.class);
    target.linearLayoutMyVehicles = Utils.findRequiredViewAsType(source, R.id.linearLayoutMyVehicles, "field 'linearLayoutMyVehicles'", LinearLayout.class);
    target.linearLayoutHistory = Utils.findRequiredViewAsType(source, R.id.linearLayoutHistory, "field 'linearLayoutHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields lets a repeated call be caught by the check and throw.
    DriverHomeScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.linearLayoutSetPreferences = null;
    target.linearLayoutMyVehicles = null;
    target.linearLayoutHistory = null;
  }
}
