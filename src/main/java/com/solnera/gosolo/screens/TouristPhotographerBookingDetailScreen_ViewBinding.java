/*
 * Connects the booking detail screen's view fields to the views in its layout, and releases them
 * again. Built with only the activity, it searches the activity's window decor view. Each view is
 * found by id, checked against the field's type and assigned straight into the package-visible
 * field. unbind clears the stored activity first, then nulls every field, and it can run only once
 * per instance.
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

public class TouristPhotographerBookingDetailScreen_ViewBinding implements Unbinder {
    private TouristPhotographerBookingDetailScreen target;

    @UiThread
    public TouristPhotographerBookingDetailScreen_ViewBinding(TouristPhotographerBookingDetailScreen target) {
        // Because this searches the whole window, the activity's content view must already be set
        // when the binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TouristPhotographerBookingDetailScreen_ViewBinding(TouristPhotographerBookingDetailScreen target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the view has another type, and the
        // quoted field description is used in that error message.
        target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
        target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
        target.textViewPhotographerName = Utils.findRequiredViewAsType(source, R.id.textViewPhotographerName, "field 'textViewPhotographerName'", CustomTextView.class);
        target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", CustomTextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", CustomTextView.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", CustomTextView.class);
        target.textViewRejectRequest = Utils.findRequiredViewAsType(source, R.id.textViewRejectRequest, "field 'textViewRejectRequest'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TouristPhotographerBookingDetailScreen target = this.target;
        // A second unbind finds the target already null and throws, so each binding must be
        // unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayoutParent = null;
        target.customToolbar = null;
        target.textViewPhotographerName = null;
        target.textViewStatus = null;
        target.textViewDate = null;
        target.textViewTime = null;
        target.textViewRejectRequest = null;
    }
}
