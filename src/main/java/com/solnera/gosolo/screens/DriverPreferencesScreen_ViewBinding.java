/*
 * Fills each bound view field of DriverPreferencesScreen by finding its id under a root view and
 * casting it to the field's type, and unbind sets those fields back to null. The one-argument
 * constructor uses the activity window's decor view as that root. Unbinding works once; a second
 * call throws.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

/**
 * Binds the views of DriverPreferencesScreen and clears them on unbind
 */
public class DriverPreferencesScreen_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as cleared.
   */
  private DriverPreferencesScreen target;

  @UiThread
  public DriverPreferencesScreen_ViewBinding(DriverPreferencesScreen target) {
    // Looks the views up from the whole window, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverPreferencesScreen_ViewBinding(DriverPreferencesScreen target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type, so a layout change shows up here.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.radioGroupAvailable = Utils.findRequiredViewAsType(source, R.id.radioGroupAvailable, "field 'radioGroupAvailable'", RadioGroup.class);
    target.radioButtonYes = Utils.findRequiredViewAsType(source, R.id.radioButtonYes, "field 'radioButtonYes'", RadioButton.class);
    target.radioButtonNo = Utils.findRequiredViewAsType(source, R.id.radioButtonNo, "field 'radioButtonNo'", RadioButton.class);
    target.textViewCurrentLocation = Utils.findRequiredViewAsType(source, R.id.textViewCurrentLocation, "field 'textViewCurrentLocation'", CustomTextView.class);
    target.srlPreferences = Utils.findRequiredViewAsType(source, R.id.srlPreferences, "field 'srlPreferences'", SwipeRefreshLayout.class);
    target.linearLayoutPreferences = Utils.findRequiredViewAsType(source, R.id.linearLayoutPreferences, "field 'linearLayoutPreferences'", LinearLayout.class);
    target.textViewNoRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoRecord, "field 'textViewNoRecord'", CustomTextView.class);
    target.recyclerViewPreferences = Utils.findRequiredViewAsType(source, R.id.recyclerViewPreferences, "field 'recyclerViewPreferences'", RecyclerView.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverPreferencesScreen target = this.target;
    // Stops a second unbind, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the cleared state is recorded first.
    this.target = null;

    target.customToolbar = null;
    target.radioGroupAvailable = null;
    target.radioButtonYes = null;
    target.radioButtonNo = null;
    target.textViewCurrentLocation = null;
    target.srlPreferences = null;
    target.linearLayoutPreferences = null;
    target.textViewNoRecord = null;
    target.recyclerViewPreferences = null;
    target.fabAdd = null;
  }
}
