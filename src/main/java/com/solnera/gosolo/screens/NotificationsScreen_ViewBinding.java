/*
 * Binds the four views of NotificationsScreen by id into its package-visible fields and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, so
 * setContentView must already have run. Each lookup throws if the id is missing or the view has
 * another type, and the field name in the message tells which.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

public class NotificationsScreen_ViewBinding implements Unbinder {
  private NotificationsScreen target;

  @UiThread
  public NotificationsScreen_ViewBinding(NotificationsScreen target) {
    // The whole window is the search root, so views outside the content area, such as the toolbar,
    // are found too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsScreen_ViewBinding(NotificationsScreen target, View source) {
    this.target = target;

    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.srlNotifications = Utils.findRequiredViewAsType(source, R.id.srlNotifications, "field 'srlNotifications'", SwipeRefreshLayout.class);
    target.recyclerViewNotifications = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotifications, "field 'recyclerViewNotifications'", RecyclerView.class);
    target.textViewNoRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoRecord, "field 'textViewNoRecord'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsScreen target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.srlNotifications = null;
    target.recyclerViewNotifications = null;
    target.textViewNoRecord = null;
  }
}
