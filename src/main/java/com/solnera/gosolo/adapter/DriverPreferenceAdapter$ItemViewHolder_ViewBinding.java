/*
 * Fills the four @BindView fields of a DriverPreferenceAdapter.ItemViewHolder from its row view
 * and clears them again. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name and runs the constructor below. unbind releases the holder and may run only
 * once per binding.
 */
package com.solnera.gosolo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;

public class DriverPreferenceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DriverPreferenceAdapter.ItemViewHolder target;

  @UiThread
  public DriverPreferenceAdapter$ItemViewHolder_ViewBinding(DriverPreferenceAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type. If the id is
    // absent or the view has another type, it throws IllegalStateException, and the quoted
    // description names the field. A changed row layout therefore fails here, at bind time.
    target.imageViewDelete = Utils.findRequiredViewAsType(source, R.id.imageViewDelete, "field 'imageViewDelete'", ImageView.class);
    target.textViewPreferenceCity = Utils.findRequiredViewAsType(source, R.id.textViewPreferenceCity, "field 'textViewPreferenceCity'", CustomTextView.class);
    target.textViewFare = Utils.findRequiredViewAsType(source, R.id.textViewFare, "field 'textViewFare'", CustomTextView.class);
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContainer, "field 'relativeLayoutContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields makes a second unbind throw rather than clear an already
    // released holder.
    DriverPreferenceAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewDelete = null;
    target.textViewPreferenceCity = null;
    target.textViewFare = null;
    target.relativeLayoutContainer = null;
  }
}
