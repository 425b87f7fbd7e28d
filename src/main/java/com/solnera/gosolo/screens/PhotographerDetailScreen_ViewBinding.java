/*
 * Binds the nine views of PhotographerDetailScreen by id into its package-visible fields and
 * clears them on unbind. The one-argument constructor searches the activity's decor view, so it
 * must run after setContentView. A missing id or a view of another type makes the lookup throw,
 * with the field name in the message. unbind nulls every field the constructor set.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public class PhotographerDetailScreen_ViewBinding implements Unbinder {
  private PhotographerDetailScreen target;

  @UiThread
  public PhotographerDetailScreen_ViewBinding(PhotographerDetailScreen target) {
    // The decor view is the whole window, so the toolbar and the gallery list are both found from
    // one root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotographerDetailScreen_ViewBinding(PhotographerDetailScreen target, View source) {
    this.target = target;

    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageViewProfile, "field 'imageViewProfile'", CircleImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", CustomTextView.class);
    target.textViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'textViewCity'", CustomTextView.class);
    target.textViewHire = Utils.findRequiredViewAsType(source, R.id.textViewHire, "field 'textViewHire'", CustomTextView.class);
    target.textViewViewProfile = Utils.findRequiredViewAsType(source, R.id.textViewViewProfile, "field 'textViewViewProfile'", CustomTextView.class);
    target.textViewDateTime = Utils.findRequiredViewAsType(source, R.id.textViewDateTime, "field 'textViewDateTime'", CustomTextView.class);
    target.recyclerViewPhotographerGallery = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhotographerGallery, "field 'recyclerViewPhotographerGallery'", RecyclerView.class);
    target.textViewNoRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoRecord, "field 'textViewNoRecord'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotographerDetailScreen target = this.target;
    // Because target is nulled just below, a second call to unbind throws IllegalStateException
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.imageViewProfile = null;
    target.textViewName = null;
    target.textViewCity = null;
    target.textViewHire = null;
    target.textViewViewProfile = null;
    target.textViewDateTime = null;
    target.recyclerViewPhotographerGallery = null;
    target.textViewNoRecord = null;
  }
}
