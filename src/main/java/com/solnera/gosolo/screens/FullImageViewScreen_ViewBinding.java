/*
 * Finds the pager and the close button of the full-image screen and stores them in its fields;
 * unbind clears them. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. A missing view, or one of the wrong class, throws at
 * construction, and a second unbind throws IllegalStateException.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;

public class FullImageViewScreen_ViewBinding implements Unbinder {
  private FullImageViewScreen target;

  @UiThread
  public FullImageViewScreen_ViewBinding(FullImageViewScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullImageViewScreen_ViewBinding(FullImageViewScreen target, View source) {
    // The target is kept for unbind, which clears it to detect a repeated call.
    this.target = target;

    target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.viewPagerImages, "field 'viewPagerImages'", ViewPager.class);
    target.imageViewClose = Utils.findRequiredViewAsType(source, R.id.imageViewClose, "field 'imageViewClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullImageViewScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both references are dropped, so the screen no longer holds the pager or the close button.
    target.viewPagerImages = null;
    target.imageViewClose = null;
  }
}
