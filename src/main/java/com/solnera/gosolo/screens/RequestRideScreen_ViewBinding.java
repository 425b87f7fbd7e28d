/*
 * Connects the ride-request screen's view fields to the views in its layout, and later disconnects
 * them. The constructor looks up each id under a root view, checks it against the field's declared
 * type and stores it in the screen. unbind later sets every one of those fields back to null. The
 * binding must be built after the screen's layout is in place, and unbind may run only once per
 * binding.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomMapView;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RequestRideScreen_ViewBinding implements Unbinder {
  /**
   * This is the screen whose fields get filled. It stays set from construction until unbind, which
   * uses null here to mark the binding as cleared.
   */
  private RequestRideScreen target;

  @UiThread
  public RequestRideScreen_ViewBinding(RequestRideScreen target) {
    // The window's decor view is the search root, so a view anywhere in the activity's hierarchy
    // can be found. If this runs before setContentView, the required lookups below find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestRideScreen_ViewBinding(RequestRideScreen target, View source) {
    // Every lookup is required: a missing id, or a view of another class, raises an
    // IllegalStateException whose message names the field through the quoted description. A layout
    // edit that drops or retypes one of these ids therefore fails here, at bind time, rather than
    // at first use.
    this.target = target;

    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.imageViewDriverImage = Utils.findRequiredViewAsType(source, R.id.imageViewDriverImage, "field 'imageViewDriverImage'", CircleImageView.class);
    target.textViewDriverName = Utils.findRequiredViewAsType(source, R.id.textViewDriverName, "field 'textViewDriverName'", CustomTextView.class);
    target.textViewDriverLocation = Utils.findRequiredViewAsType(source, R.id.textViewDriverLocation, "field 'textViewDriverLocation'", CustomTextView.class);
    target.textViewGoingTo = Utils.findRequiredViewAsType(source, R.id.textViewGoingTo, "field 'textViewGoingTo'", CustomTextView.class);
    target.textViewFare = Utils.findRequiredViewAsType(source, R.id.textViewFare, "field 'textViewFare'", CustomTextView.class);
    target.textViewViewProfile = Utils.findRequiredViewAsType(source, R.id.textViewViewProfile, "field 'textViewViewProfile'", CustomTextView.class);
    target.textViewViewVehicles = Utils.findRequiredViewAsType(source, R.id.textViewViewVehicles, "field 'textViewViewVehicles'", CustomTextView.class);
    target.autoCompleteLocations = Utils.findRequiredViewAsType(source, R.id.autoCompleteLocations, "field 'autoCompleteLocations'", AutoCompleteTextView.class);
    target.imageViewClearText = Utils.findRequiredViewAsType(source, R.id.imageViewClearText, "field 'imageViewClearText'", ImageView.class);
    // Only the map view's reference is stored here; this class makes no map lifecycle calls.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", CustomMapView.class);
    target.loadingViewLocationPanel = Utils.findRequiredViewAsType(source, R.id.loadingViewLocationPanel, "field 'loadingViewLocationPanel'", AVLoadingIndicatorView.class);
    target.textViewPlaceName = Utils.findRequiredViewAsType(source, R.id.textViewPlaceName, "field 'textViewPlaceName'", CustomTextView.class);
    target.textViewPlaceAddress = Utils.findRequiredViewAsType(source, R.id.textViewPlaceAddress, "field 'textViewPlaceAddress'", CustomTextView.class);
    target.editTextNotes = Utils.findRequiredViewAsType(source, R.id.editTextNotes, "field 'editTextNotes'", CustomEditText.class);
    target.textViewDateTime = Utils.findRequiredViewAsType(source, R.id.textViewDateTime, "field 'textViewDateTime'", CustomTextView.class);
    target.textViewRequestRide = Utils.findRequiredViewAsType(source, R.id.textViewRequestRide, "field 'textViewRequestRide'", CustomTextView.class);
    target.textViewNoOfPassengers = Utils.findRequiredViewAsType(source, R.id.textViewNoOfPassengers, "field 'textViewNoOfPassengers'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is touched. A
    // second unbind call then hits the null check and throws, instead of running twice.
    RequestRideScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the screen no longer holds its layout's views. Any later read
    // of these fields in the screen sees null.
    target.customToolbar = null;
    target.relativeLayoutParent = null;
    target.imageViewDriverImage = null;
    target.textViewDriverName = null;
    target.textViewDriverLocation = null;
    target.textViewGoingTo = null;
    target.textViewFare = null;
    target.textViewViewProfile = null;
    target.textViewViewVehicles = null;
    target.autoCompleteLocations = null;
    target.imageViewClearText = null;
    target.mapView = null;
    target.loadingViewLocationPanel = null;
    target.textViewPlaceName = null;
    target.textViewPlaceAddress = null;
    target.editTextNotes = null;
    target.textViewDateTime = null;
    target.textViewRequestRide = null;
    target.textViewNoOfPassengers = null;
  }
}
