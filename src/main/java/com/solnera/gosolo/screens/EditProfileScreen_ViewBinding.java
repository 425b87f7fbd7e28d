/*
 * Finds each view the edit-profile screen needs inside a root view and stores it directly in that
 * screen's package-visible fields, and unbind clears those fields again. The one-argument
 * constructor searches the activity window's decor view, so it can only run after the screen has
 * set its content view; the two-argument form takes any root. Every lookup is required, so a
 * layout missing one of these ids, or holding a view of another class, fails at construction
 * instead of leaving a null field. Each binding can be unbound only once.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileScreen_ViewBinding implements Unbinder {
  /**
   * Screen whose fields this binding filled; unbind sets it to null so that a second unbind call
   * can be detected.
   */
  private EditProfileScreen target;

  @UiThread
  public EditProfileScreen_ViewBinding(EditProfileScreen target) {
    // Delegates with the decor view so the lookups search the whole window hierarchy, not just one
    // sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileScreen_ViewBinding(EditProfileScreen target, View source) {
    this.target = target;

    // findRequiredViewAsType both looks up the id and casts to the given class; the quoted text
    // names the field in the exception thrown when the view is absent or of the wrong type.
    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageViewProfile, "field 'imageViewProfile'", CircleImageView.class);
    target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.textViewEmail, "field 'textViewEmail'", CustomTextView.class);
    target.editTextFirstName = Utils.findRequiredViewAsType(source, R.id.editTextFirstName, "field 'editTextFirstName'", CustomEditText.class);
    target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.editTextLastName, "field 'editTextLastName'", CustomEditText.class);
    target.editTextPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editTextPhoneNumber, "field 'editTextPhoneNumber'", CustomEditText.class);
    target.editTextAge = Utils.findRequiredViewAsType(source, R.id.editTextAge, "field 'editTextAge'", CustomEditText.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroupGender, "field 'radioGroupGender'", RadioGroup.class);
    target.radioButtonMale = Utils.findRequiredViewAsType(source, R.id.radioButtonMale, "field 'radioButtonMale'", RadioButton.class);
    target.radioButtonFemale = Utils.findRequiredViewAsType(source, R.id.radioButtonFemale, "field 'radioButtonFemale'", RadioButton.class);
    target.textViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'textViewCity'", CustomTextView.class);
    target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editTextAddress, "field 'editTextAddress'", CustomEditText.class);
    target.editTextPostalCode = Utils.findRequiredViewAsType(source, R.id.editTextPostalCode, "field 'editTextPostalCode'", CustomEditText.class);
    target.textViewUpdate = Utils.findRequiredViewAsType(source, R.id.textViewUpdate, "field 'textViewUpdate'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the member before touching the views, so a repeated
    // call hits the null check and throws IllegalStateException instead of clearing twice.
    EditProfileScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the screen's references to its views; any later use of these
    // fields from the screen will see null.
    target.relativeLayoutParent = null;
    target.customToolbar = null;
    target.imageViewProfile = null;
    target.textViewEmail = null;
    target.editTextFirstName = null;
    target.editTextLastName = null;
    target.editTextPhoneNumber = null;
    target.editTextAge = null;
    target.radioGroupGender = null;
    target.radioButtonMale = null;
    target.radioButtonFemale = null;
    target.textViewCity = null;
    target.editTextAddress = null;
    target.editTextPostalCode = null;
    target.textViewUpdate = null;
  }
}
