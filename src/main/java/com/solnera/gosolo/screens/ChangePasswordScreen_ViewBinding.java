/*
 * Connects ChangePasswordScreen's @BindView fields to the views of its layout and releases them
 * again. The constructor looks up each view id under the given root and assigns it to the matching
 * field, checking its type. unbind nulls those fields and may be called only once per binding.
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

public class ChangePasswordScreen_ViewBinding implements Unbinder {
  private ChangePasswordScreen target;

  @UiThread
  public ChangePasswordScreen_ViewBinding(ChangePasswordScreen target) {
    // Uses the window's decor view as the root, so every view of the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordScreen_ViewBinding(ChangePasswordScreen target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing or the view is of another
    // type.
    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.editTextOldPassword = Utils.findRequiredViewAsType(source, R.id.editTextOldPassword, "field 'editTextOldPassword'", CustomEditText.class);
    target.editTextNewPassword = Utils.findRequiredViewAsType(source, R.id.editTextNewPassword, "field 'editTextNewPassword'", CustomEditText.class);
    target.editTextConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.editTextConfirmNewPassword, "field 'editTextConfirmNewPassword'", CustomEditText.class);
    target.textViewChangePassword = Utils.findRequiredViewAsType(source, R.id.textViewChangePassword, "field 'textViewChangePassword'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields lets a second unbind detect the cleared state and
    // throw, instead of silently doing nothing.
    ChangePasswordScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutParent = null;
    target.customToolbar = null;
    target.editTextOldPassword = null;
    target.editTextNewPassword = null;
    target.editTextConfirmNewPassword = null;
    target.textViewChangePassword = null;
  }
}
