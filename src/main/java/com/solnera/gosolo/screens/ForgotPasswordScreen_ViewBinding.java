/*
 * Finds the four views the forgot-password screen uses, stores them in its fields, and clears them
 * on unbind. The one-argument constructor searches the window's decor view, so the content view
 * must already be set. A missing view, or one of the wrong class, throws at construction, and a
 * second unbind throws IllegalStateException.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;

public class ForgotPasswordScreen_ViewBinding implements Unbinder {
  private ForgotPasswordScreen target;

  @UiThread
  public ForgotPasswordScreen_ViewBinding(ForgotPasswordScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordScreen_ViewBinding(ForgotPasswordScreen target, View source) {
    // The target is kept so that unbind can clear these fields and reject a repeated call.
    this.target = target;

    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", CustomEditText.class);
    target.textViewSubmit = Utils.findRequiredViewAsType(source, R.id.textViewSubmit, "field 'textViewSubmit'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, these fields no longer keep the unbound view hierarchy reachable from the
    // screen.
    target.relativeLayoutParent = null;
    target.imageViewBack = null;
    target.editTextEmail = null;
    target.textViewSubmit = null;
  }
}
