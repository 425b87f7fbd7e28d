/*
 * Finds the four views the email verification screen uses, stores them in its fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. A missing view, or one of the wrong class, throws during
 * construction, and a second unbind throws IllegalStateException.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;

public class EmailVerificationScreen_ViewBinding implements Unbinder {
  private EmailVerificationScreen target;

  @UiThread
  public EmailVerificationScreen_ViewBinding(EmailVerificationScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailVerificationScreen_ViewBinding(EmailVerificationScreen target, View source) {
    // The target is stored first so that unbind can later tell whether the bindings are still in
    // place.
    this.target = target;

    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.pinEntryEditText = Utils.findRequiredViewAsType(source, R.id.pinEntryEditText, "field 'pinEntryEditText'", PinEntryEditText.class);
    target.textViewSubmit = Utils.findRequiredViewAsType(source, R.id.textViewSubmit, "field 'textViewSubmit'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailVerificationScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference leaves the screen holding none of these views after unbinding.
    target.relativeLayoutParent = null;
    target.imageViewBack = null;
    target.pinEntryEditText = null;
    target.textViewSubmit = null;
  }
}
