/*
 * Assigns the views that ViewVehicleDetailScreen displays, including its image pager and page
 * indicator, from the layout into the screen's fields, and clears them again in unbind. Binding
 * must happen after the screen's content view is set and before the screen reads any of these
 * fields. The pager and indicator are used immediately afterwards by initImagesViewPager. unbind
 * may run only once per binding.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.pixelcan.inkpageindicator.InkPageIndicator;

public class ViewVehicleDetailScreen_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the screen. A null value after unbind marks the bindings as
   * cleared.
   */
  private ViewVehicleDetailScreen target;

  @UiThread
  public ViewVehicleDetailScreen_ViewBinding(ViewVehicleDetailScreen target) {
    // Searches the whole decor view, so every id below must be present in the layout passed to
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewVehicleDetailScreen_ViewBinding(ViewVehicleDetailScreen target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws an exception
    // naming the field instead of assigning null.
    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.textViewVehicleRegNo = Utils.findRequiredViewAsType(source, R.id.textViewVehicleRegNo, "field 'textViewVehicleRegNo'", CustomTextView.class);
    target.textViewVehicleType = Utils.findRequiredViewAsType(source, R.id.textViewVehicleType, "field 'textViewVehicleType'", CustomTextView.class);
    target.textViewMakeModel = Utils.findRequiredViewAsType(source, R.id.textViewMakeModel, "field 'textViewMakeModel'", CustomTextView.class);
    target.textViewColor = Utils.findRequiredViewAsType(source, R.id.textViewColor, "field 'textViewColor'", CustomTextView.class);
    target.textViewCapacity = Utils.findRequiredViewAsType(source, R.id.textViewCapacity, "field 'textViewCapacity'", CustomTextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InkPageIndicator.class);
    target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.viewPagerImages, "field 'viewPagerImages'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewVehicleDetailScreen target = this.target;
    // A second unbind throws, because the first one already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the screen no longer holds its toolbar, text views, pager or indicator, and
    // reading them gives null.
    target.relativeLayoutParent = null;
    target.customToolbar = null;
    target.textViewVehicleRegNo = null;
    target.textViewVehicleType = null;
    target.textViewMakeModel = null;
    target.textViewColor = null;
    target.textViewCapacity = null;
    target.indicator = null;
    target.viewPagerImages = null;
  }
}
