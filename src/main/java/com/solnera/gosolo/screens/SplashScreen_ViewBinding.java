/*
 * Fills the splash screen's four view fields from the layout by id, each one required and
 * type-checked, and sets them back to null on unbind.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.SliceLayout;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target) {
    // Searching from the decor view covers the whole activity layout, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.sliceLayout = Utils.findRequiredViewAsType(source, R.id.sliceLayout, "field 'sliceLayout'", SliceLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", SliderLayout.class);
    target.textViewStartAdventure = Utils.findRequiredViewAsType(source, R.id.textViewStartAdventure, "field 'textViewStartAdventure'", CustomTextView.class);
    target.videoViewSplash = Utils.findRequiredViewAsType(source, R.id.videoViewSplash, "field 'videoViewSplash'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreen target = this.target;
    // The target is cleared before the fields, so a second unbind fails here rather than repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliceLayout = null;
    target.sliderLayout = null;
    target.textViewStartAdventure = null;
    target.videoViewSplash = null;
  }
}
