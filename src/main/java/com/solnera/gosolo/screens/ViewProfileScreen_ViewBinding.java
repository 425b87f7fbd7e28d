/*
 * Connects a ViewProfileScreen's view fields to the views in its inflated layout and later
 * disconnects them. A constructor looks up each layout id under a root view and assigns the typed
 * view to the matching field of the screen. unbind then clears the stored screen reference and
 * nulls those same fields. The steps must run in that order, once each: bind after the screen's
 * layout is set, and unbind once when the screen is torn down. A second unbind throws.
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
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewProfileScreen_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled. The constructor sets it and unbind nulls it, so null here
   * means the bindings were already cleared.
   */
  private ViewProfileScreen target;

  /**
   * Uses the window's decor view as the search root, so the screen's content view must already be
   * set before this runs. Otherwise every lookup below finds nothing and fails.
   */
  @UiThread
  public ViewProfileScreen_ViewBinding(ViewProfileScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewProfileScreen_ViewBinding(ViewProfileScreen target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the given class. A layout change that drops or retypes one of these views
    // therefore stops binding here instead of leaving a null field.
    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageViewProfile, "field 'imageViewProfile'", CircleImageView.class);
    target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.textViewEmail, "field 'textViewEmail'", CustomTextView.class);
    target.textViewFirstName = Utils.findRequiredViewAsType(source, R.id.textViewFirstName, "field 'textViewFirstName'", CustomTextView.class);
    target.textViewLastName = Utils.findRequiredViewAsType(source, R.id.textViewLastName, "field 'textViewLastName'", CustomTextView.class);
    target.textViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textViewPhoneNumber, "field 'textViewPhoneNumber'", CustomTextView.class);
    target.textViewAge = Utils.findRequiredViewAsType(source, R.id.textViewAge, "field 'textViewAge'", CustomTextView.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroupGender, "field 'radioGroupGender'", RadioGroup.class);
    target.radioButtonMale = Utils.findRequiredViewAsType(source, R.id.radioButtonMale, "field 'radioButtonMale'", RadioButton.class);
    target.radioButtonFemale = Utils.findRequiredViewAsType(source, R.id.radioButtonFemale, "field 'radioButtonFemale'", RadioButton.class);
    target.textViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'textViewCity'", CustomTextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", CustomTextView.class);
    target.textViewPostalCode = Utils.findRequiredViewAsType(source, R.id.textViewPostalCode, "field 'textViewPostalCode'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewProfileScreen target = this.target;
    // The reference is read into a local and cleared before the fields are touched. A repeated
    // call then sees null and throws instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the screen's references into the view tree. Any code that reads
    // these fields after unbind sees null.
    target.relativeLayoutParent = null;
    target.customToolbar = null;
    target.imageViewProfile = null;
    target.textViewEmail = null;
    target.textViewFirstName = null;
    target.textViewLastName = null;
    target.textViewPhoneNumber = null;
    target.textViewAge = null;
    target.radioGroupGender = null;
    target.radioButtonMale = null;
    target.radioButtonFemale = null;
    target.textViewCity = null;
    target.textViewAddress = null;
    target.textViewPostalCode = null;
  }
}
