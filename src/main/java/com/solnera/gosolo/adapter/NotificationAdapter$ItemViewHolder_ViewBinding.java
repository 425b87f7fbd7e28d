/*
 * Connects NotificationAdapter.ItemViewHolder's container and its title and text views to an
 * inflated notification_item layout, and releases them in unbind(). ButterKnife.bind in the
 * holder's constructor creates this object.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;

public class NotificationAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ItemViewHolder target;

  @UiThread
  public NotificationAdapter$ItemViewHolder_ViewBinding(NotificationAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or its view has another class, so a broken layout
    // fails when the row holder is built, not when onBindViewHolder sets text.
    target.linearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutContainer, "field 'linearLayoutContainer'", LinearLayout.class);
    target.textViewNotificationTitle = Utils.findRequiredViewAsType(source, R.id.textViewNotificationTitle, "field 'textViewNotificationTitle'", CustomTextView.class);
    target.textViewNotificationText = Utils.findRequiredViewAsType(source, R.id.textViewNotificationText, "field 'textViewNotificationText'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the holder drop its view references once it is unbound.
    target.linearLayoutContainer = null;
    target.textViewNotificationTitle = null;
    target.textViewNotificationText = null;
  }
}
