/*
 * Binds each signup form field to its view in the layout, and clears those fields again on unbind.
 * The constructor fills every field from the root view by id, and each view must exist and be of
 * the field's type. unbind nulls the same fields and may run just once. The signup screen attaches
 * its click listeners only after these fields are set.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;

public class SignupScreen_ViewBinding implements Unbinder {
  private SignupScreen target;

  @UiThread
  public SignupScreen_ViewBinding(SignupScreen target) {
    // The window's decor view is used as the root, so lookups cover the whole activity layout once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupScreen_ViewBinding(SignupScreen target, View source) {
    // Each lookup below throws an IllegalStateException naming the field if its id is missing from
    // the layout or the view has a different class.
    this.target = target;

    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.editTextFirstName = Utils.findRequiredViewAsType(source, R.id.editTextFirstName, "field 'editTextFirstName'", CustomEditText.class);
    target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.editTextLastName, "field 'editTextLastName'", CustomEditText.class);
    target.editTextPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editTextPhoneNumber, "field 'editTextPhoneNumber'", CustomEditText.class);
    // Both radio groups and their buttons are bound because signup compares each group's checked
    // id with a specific button's id.
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroupGender, "field 'radioGroupGender'", RadioGroup.class);
    target.radioButtonMale = Utils.findRequiredViewAsType(source, R.id.radioButtonMale, "field 'radioButtonMale'", RadioButton.class);
    target.radioButtonFemale = Utils.findRequiredViewAsType(source, R.id.radioButtonFemale, "field 'radioButtonFemale'", RadioButton.class);
    target.radioGroupRole = Utils.findRequiredViewAsType(source, R.id.radioGroupRole, "field 'radioGroupRole'", RadioGroup.class);
    target.radioButtonTourist = Utils.findRequiredViewAsType(source, R.id.radioButtonTourist, "field 'radioButtonTourist'", RadioButton.class);
    target.radioButtonDriver = Utils.findRequiredViewAsType(source, R.id.radioButtonDriver, "field 'radioButtonDriver'", RadioButton.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", CustomEditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", CustomEditText.class);
    target.textViewSignup = Utils.findRequiredViewAsType(source, R.id.textViewSignup, "field 'textViewSignup'", CustomTextView.class);
    target.textViewLogin = Utils.findRequiredViewAsType(source, R.id.textViewLogin, "field 'textViewLogin'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupScreen target = this.target;
    // The target is read and cleared first, so a repeated unbind call fails this check instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the screen's hold on its views; any use of them after unbind
    // sees null.
    target.relativeLayoutParent = null;
    target.imageViewBack = null;
    target.editTextFirstName = null;
    target.editTextLastName = null;
    target.editTextPhoneNumber = null;
    target.radioGroupGender = null;
    target.radioButtonMale = null;
    target.radioButtonFemale = null;
    target.radioGroupRole = null;
    target.radioButtonTourist = null;
    target.radioButtonDriver = null;
    target.editTextEmail = null;
    target.editTextPassword = null;
    target.textViewSignup = null;
    target.textViewLogin = null;
  }
}
