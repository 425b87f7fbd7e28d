/*
 * Connects AddEditVehicleScreen's view fields to the views with matching ids, and disconnects them
 * again. The one-argument constructor searches the activity's decor view, so the content layout
 * must already be set, as onCreate does before binding. Each lookup throws, naming the field, if
 * the id is missing or the view has another type. unbind nulls every field and may be called only
 * once.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.pixelcan.inkpageindicator.InkPageIndicator;

public class AddEditVehicleScreen_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null here is how a second unbind is detected.
   */
  private AddEditVehicleScreen target;

  @UiThread
  public AddEditVehicleScreen_ViewBinding(AddEditVehicleScreen target) {
    // Delegates with the window's decor view, whose hierarchy holds everything added by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditVehicleScreen_ViewBinding(AddEditVehicleScreen target, View source) {
    this.target = target;

    // The description string goes into the exception message when the view is absent or of the
    // wrong type.
    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.editTextVehicleRegNo = Utils.findRequiredViewAsType(source, R.id.editTextVehicleRegNo, "field 'editTextVehicleRegNo'", CustomEditText.class);
    target.editTextVehicleType = Utils.findRequiredViewAsType(source, R.id.editTextVehicleType, "field 'editTextVehicleType'", CustomEditText.class);
    target.editTextMakeModel = Utils.findRequiredViewAsType(source, R.id.editTextMakeModel, "field 'editTextMakeModel'", CustomEditText.class);
    target.textViewColor = Utils.findRequiredViewAsType(source, R.id.textViewColor, "field 'textViewColor'", CustomTextView.class);
    target.textViewCapacity = Utils.findRequiredViewAsType(source, R.id.textViewCapacity, "field 'textViewCapacity'", CustomTextView.class);
    target.textViewAddUpdate = Utils.findRequiredViewAsType(source, R.id.textViewAddUpdate, "field 'textViewAddUpdate'", CustomTextView.class);
    target.textViewSelectVehicleMessage = Utils.findRequiredViewAsType(source, R.id.textViewSelectVehicleMessage, "field 'textViewSelectVehicleMessage'", CustomTextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InkPageIndicator.class);
    target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.viewPagerImages, "field 'viewPagerImages'", ViewPager.class);
    target.imageViewAddPicture = Utils.findRequiredViewAsType(source, R.id.imageViewAddPicture, "field 'imageViewAddPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditVehicleScreen target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the screen's view fields are null, so nothing may use them once unbind has run.
    target.relativeLayoutParent = null;
    target.customToolbar = null;
    target.editTextVehicleRegNo = null;
    target.editTextVehicleType = null;
    target.editTextMakeModel = null;
    target.textViewColor = null;
    target.textViewCapacity = null;
    target.textViewAddUpdate = null;
    target.textViewSelectVehicleMessage = null;
    target.indicator = null;
    target.viewPagerImages = null;
    target.imageViewAddPicture = null;
  }
}
