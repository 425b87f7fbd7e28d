/*
 * Generated view binding for AddEditDriverPreferenceScreen. The constructor looks up each view by
 * id and assigns it to the screen's @BindView fields. unbind() nulls those fields and may run only
 * once.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

public class AddEditDriverPreferenceScreen_ViewBinding implements Unbinder {
  private AddEditDriverPreferenceScreen target;

  @UiThread
  public AddEditDriverPreferenceScreen_ViewBinding(AddEditDriverPreferenceScreen target) {
    // Searches the window's decor view, so the content view must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditDriverPreferenceScreen_ViewBinding(AddEditDriverPreferenceScreen target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name appears in that error message.
    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.textViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'textViewCity'", CustomTextView.class);
    target.editTextFare = Utils.findRequiredViewAsType(source, R.id.editTextFare, "field 'editTextFare'", CustomEditText.class);
    target.textViewAddUpdate = Utils.findRequiredViewAsType(source, R.id.textViewAddUpdate, "field 'textViewAddUpdate'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditDriverPreferenceScreen target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so this binding no longer holds the
    // screen.
    this.target = null;

    target.relativeLayoutParent = null;
    target.customToolbar = null;
    target.textViewCity = null;
    target.editTextFare = null;
    target.textViewAddUpdate = null;
  }
}
