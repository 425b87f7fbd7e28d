/*
 * Assigns DriverHistoryScreen's toolbar and history view fields from its layout and clears them on
 * unbind. A lookup fails with an exception naming the field when a view is absent or of another
 * type. unbind throws if the bindings were already cleared.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.customviews.DriverRidesHistoryView;

public class DriverHistoryScreen_ViewBinding implements Unbinder {
  private DriverHistoryScreen target;

  @UiThread
  public DriverHistoryScreen_ViewBinding(DriverHistoryScreen target) {
    // Searches from the window's decor view, which holds the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverHistoryScreen_ViewBinding(DriverHistoryScreen target, View source) {
    this.target = target;

    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.driverRidesHistoryView = Utils.findRequiredViewAsType(source, R.id.driverRidesHistoryView, "field 'driverRidesHistoryView'", DriverRidesHistoryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverHistoryScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a repeated call be caught by the check above.
    this.target = null;

    target.customToolbar = null;
    target.driverRidesHistoryView = null;
  }
}
