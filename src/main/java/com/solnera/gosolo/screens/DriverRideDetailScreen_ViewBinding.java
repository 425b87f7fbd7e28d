/*
 * Finds the ride detail screen's thirteen views in a root view and stores them in the screen's
 * fields, then clears those fields again in unbind. The one-argument constructor uses the
 * activity's window decor view as the root. Each binding can be released only once, because unbind
 * nulls its stored target and throws on a later call.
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

public class DriverRideDetailScreen_ViewBinding implements Unbinder {
  /**
   * Screen whose fields this binding fills. It is set by the constructor and nulled by unbind, so
   * null means the binding was already released.
   */
  private DriverRideDetailScreen target;

  @UiThread
  public DriverRideDetailScreen_ViewBinding(DriverRideDetailScreen target) {
    // Searching from the decor view covers all of the activity's content, so setContentView must
    // have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverRideDetailScreen_ViewBinding(DriverRideDetailScreen target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source and the view to be of the given class;
    // otherwise it throws, and the quoted field description names the field in the message.
    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.textViewTouristName = Utils.findRequiredViewAsType(source, R.id.textViewTouristName, "field 'textViewTouristName'", CustomTextView.class);
    target.textViewCityFrom = Utils.findRequiredViewAsType(source, R.id.textViewCityFrom, "field 'textViewCityFrom'", CustomTextView.class);
    target.textViewCityDestination = Utils.findRequiredViewAsType(source, R.id.textViewCityDestination, "field 'textViewCityDestination'", CustomTextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", CustomTextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", CustomTextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", CustomTextView.class);
    target.textViewPickupPoint = Utils.findRequiredViewAsType(source, R.id.textViewPickupPoint, "field 'textViewPickupPoint'", CustomTextView.class);
    target.textViewNotes = Utils.findRequiredViewAsType(source, R.id.textViewNotes, "field 'textViewNotes'", CustomTextView.class);
    target.textViewFare = Utils.findRequiredViewAsType(source, R.id.textViewFare, "field 'textViewFare'", CustomTextView.class);
    target.textViewRejectRequest = Utils.findRequiredViewAsType(source, R.id.textViewRejectRequest, "field 'textViewRejectRequest'", CustomTextView.class);
    target.textViewCompleteRequest = Utils.findRequiredViewAsType(source, R.id.textViewCompleteRequest, "field 'textViewCompleteRequest'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverRideDetailScreen target = this.target;
    // A second unbind fails here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references stops the screen object from holding on to its view tree after
    // unbinding.
    target.relativeLayoutParent = null;
    target.customToolbar = null;
    target.textViewTouristName = null;
    target.textViewCityFrom = null;
    target.textViewCityDestination = null;
    target.textViewStatus = null;
    target.textViewDate = null;
    target.textViewTime = null;
    target.textViewPickupPoint = null;
    target.textViewNotes = null;
    target.textViewFare = null;
    target.textViewRejectRequest = null;
    target.textViewCompleteRequest = null;
  }
}
