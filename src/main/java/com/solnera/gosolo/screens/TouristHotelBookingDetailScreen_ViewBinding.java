/*
 * Binds the booking detail screen's parent layout, toolbar and twelve text views to its fields by
 * id, and clears all fourteen on unbind. The one-argument constructor searches the activity's
 * decor view, which holds the content only after setContentView has run; the two-argument form
 * searches any given root. Each lookup fails with an exception naming the field when an id is
 * missing or the view has another type, so a layout lacking any of these ids fails at bind time.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

public class TouristHotelBookingDetailScreen_ViewBinding implements Unbinder {
  private TouristHotelBookingDetailScreen target;

  @UiThread
  public TouristHotelBookingDetailScreen_ViewBinding(TouristHotelBookingDetailScreen target) {
    // target.getWindow() must already hold the inflated layout, since every lookup below starts
    // from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouristHotelBookingDetailScreen_ViewBinding(TouristHotelBookingDetailScreen target,
      View source) {
    this.target = target;

    // Each lookup stands alone, so the order here, with the parent layout first, does not matter.
    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.textViewHotelName = Utils.findRequiredViewAsType(source, R.id.textViewHotelName, "field 'textViewHotelName'", CustomTextView.class);
    target.textViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'textViewCity'", CustomTextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", CustomTextView.class);
    target.textViewNoOfRooms = Utils.findRequiredViewAsType(source, R.id.textViewNoOfRooms, "field 'textViewNoOfRooms'", CustomTextView.class);
    target.textViewNoOfDays = Utils.findRequiredViewAsType(source, R.id.textViewNoOfDays, "field 'textViewNoOfDays'", CustomTextView.class);
    target.textViewBreakfast = Utils.findRequiredViewAsType(source, R.id.textViewBreakfast, "field 'textViewBreakfast'", CustomTextView.class);
    target.textViewLunch = Utils.findRequiredViewAsType(source, R.id.textViewLunch, "field 'textViewLunch'", CustomTextView.class);
    target.textViewDinner = Utils.findRequiredViewAsType(source, R.id.textViewDinner, "field 'textViewDinner'", CustomTextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", CustomTextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", CustomTextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", CustomTextView.class);
    // The reject view is bound like the rest even though initData hides it, because setListeners
    // attaches a click listener to it.
    target.textViewRejectRequest = Utils.findRequiredViewAsType(source, R.id.textViewRejectRequest, "field 'textViewRejectRequest'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristHotelBookingDetailScreen target = this.target;
    // Throwing when target is already null makes unbind a one-time call; clearing target before
    // the fields ensures the check fires on any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all fourteen fields drops the activity's references to its views.
    target.relativeLayoutParent = null;
    target.customToolbar = null;
    target.textViewHotelName = null;
    target.textViewCity = null;
    target.textViewAddress = null;
    target.textViewNoOfRooms = null;
    target.textViewNoOfDays = null;
    target.textViewBreakfast = null;
    target.textViewLunch = null;
    target.textViewDinner = null;
    target.textViewStatus = null;
    target.textViewDate = null;
    target.textViewTime = null;
    target.textViewRejectRequest = null;
  }
}
