/*
 * Sets PrivacyPolicyScreen's toolbar and web view fields by id and clears them again. The
 * one-argument constructor searches the activity's decor view; the two-argument one searches any
 * given root and fails if a view is missing or of the wrong type. unbind nulls both fields and
 * works once per instance, since a second call finds target already null and throws.
 */
package com.solnera.gosolo.slidingmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomToolbar;

public class PrivacyPolicyScreen_ViewBinding implements Unbinder {
  private PrivacyPolicyScreen target;

  @UiThread
  public PrivacyPolicyScreen_ViewBinding(PrivacyPolicyScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyScreen_ViewBinding(PrivacyPolicyScreen target, View source) {
    this.target = target;

    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.webView = null;
  }
}
