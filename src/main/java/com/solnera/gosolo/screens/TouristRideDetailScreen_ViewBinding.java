/*
 * Connects the ride detail screen's twelve view fields to the views in its layout, and releases
 * them again. Built with only the activity, it searches the activity's window decor view. Each
 * view is found by id, checked against the field's declared type and written straight into the
 * package-visible field of the activity. unbind forgets the activity and then nulls the same
 * twelve fields, and it can run only once per binding.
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

public class TouristRideDetailScreen_ViewBinding implements Unbinder {
    private TouristRideDetailScreen target;

    @UiThread
    public TouristRideDetailScreen_ViewBinding(TouristRideDetailScreen target) {
        // The one-argument form binds against the whole window, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TouristRideDetailScreen_ViewBinding(TouristRideDetailScreen target, View source) {
        this.target = target;
        // Each lookup fails when the id is absent or the view has another type, naming the field
        // in the error. The lookups are independent, so their order does not matter.
        target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
        target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
        target.textViewDriverName = Utils.findRequiredViewAsType(source, R.id.textViewDriverName, "field 'textViewDriverName'", CustomTextView.class);
        target.textViewCityFrom = Utils.findRequiredViewAsType(source, R.id.textViewCityFrom, "field 'textViewCityFrom'", CustomTextView.class);
        target.textViewCityDestination = Utils.findRequiredViewAsType(source, R.id.textViewCityDestination, "field 'textViewCityDestination'", CustomTextView.class);
        target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", CustomTextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", CustomTextView.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", CustomTextView.class);
        target.textViewPickupPoint = Utils.findRequiredViewAsType(source, R.id.textViewPickupPoint, "field 'textViewPickupPoint'", CustomTextView.class);
        target.textViewNotes = Utils.findRequiredViewAsType(source, R.id.textViewNotes, "field 'textViewNotes'", CustomTextView.class);
        target.textViewFare = Utils.findRequiredViewAsType(source, R.id.textViewFare, "field 'textViewFare'", CustomTextView.class);
        target.textViewRejectRequest = Utils.findRequiredViewAsType(source, R.id.textViewRejectRequest, "field 'textViewRejectRequest'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TouristRideDetailScreen target = this.target;
        // Calling unbind a second time throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity drop its references to the views; code in the
        // activity that reads these fields after unbind sees null.
        target.relativeLayoutParent = null;
        target.customToolbar = null;
        target.textViewDriverName = null;
        target.textViewCityFrom = null;
        target.textViewCityDestination = null;
        target.textViewStatus = null;
        target.textViewDate = null;
        target.textViewTime = null;
        target.textViewPickupPoint = null;
        target.textViewNotes = null;
        target.textViewFare = null;
        target.textViewRejectRequest = null;
    }
}
