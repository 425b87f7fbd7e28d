/*
 * Links each view field of a BookRoomScreen to its view in the inflated layout and clears those
 * links again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root it is given. Each lookup goes through
 * Utils.findRequiredViewAsType, which checks the view exists with the declared type and names the
 * field in its error otherwise. unbind sets every field back to null and may run only once per
 * binding.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookRoomScreen_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as already cleared.
   */
  private BookRoomScreen target;

  @UiThread
  public BookRoomScreen_ViewBinding(BookRoomScreen target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRoomScreen_ViewBinding(BookRoomScreen target, View source) {
    this.target = target;

    // All nineteen views are required; a missing id or a view of another type stops binding with
    // an error naming the quoted field.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.imageViewHotelImage = Utils.findRequiredViewAsType(source, R.id.imageViewHotelImage, "field 'imageViewHotelImage'", CircleImageView.class);
    target.textViewHotelName = Utils.findRequiredViewAsType(source, R.id.textViewHotelName, "field 'textViewHotelName'", CustomTextView.class);
    target.textViewHotelCity = Utils.findRequiredViewAsType(source, R.id.textViewHotelCity, "field 'textViewHotelCity'", CustomTextView.class);
    target.textViewNoOfRooms = Utils.findRequiredViewAsType(source, R.id.textViewNoOfRooms, "field 'textViewNoOfRooms'", CustomTextView.class);
    target.textViewNoOfDays = Utils.findRequiredViewAsType(source, R.id.textViewNoOfDays, "field 'textViewNoOfDays'", CustomTextView.class);
    target.radioGroupBreakfast = Utils.findRequiredViewAsType(source, R.id.radioGroupBreakfast, "field 'radioGroupBreakfast'", RadioGroup.class);
    target.radioButtonBreakfastYes = Utils.findRequiredViewAsType(source, R.id.radioButtonBreakfastYes, "field 'radioButtonBreakfastYes'", RadioButton.class);
    target.radioButtonBreakfastNo = Utils.findRequiredViewAsType(source, R.id.radioButtonBreakfastNo, "field 'radioButtonBreakfastNo'", RadioButton.class);
    target.radioGroupLunch = Utils.findRequiredViewAsType(source, R.id.radioGroupLunch, "field 'radioGroupLunch'", RadioGroup.class);
    target.radioButtonLunchYes = Utils.findRequiredViewAsType(source, R.id.radioButtonLunchYes, "field 'radioButtonLunchYes'", RadioButton.class);
    target.radioButtonLunchNo = Utils.findRequiredViewAsType(source, R.id.radioButtonLunchNo, "field 'radioButtonLunchNo'", RadioButton.class);
    target.radioGroupDinner = Utils.findRequiredViewAsType(source, R.id.radioGroupDinner, "field 'radioGroupDinner'", RadioGroup.class);
    target.radioButtonDinnerYes = Utils.findRequiredViewAsType(source, R.id.radioButtonDinnerYes, "field 'radioButtonDinnerYes'", RadioButton.class);
    target.radioButtonDinnerNo = Utils.findRequiredViewAsType(source, R.id.radioButtonDinnerNo, "field 'radioButtonDinnerNo'", RadioButton.class);
    target.textViewDateTime = Utils.findRequiredViewAsType(source, R.id.textViewDateTime, "field 'textViewDateTime'", CustomTextView.class);
    target.textViewBookRoom = Utils.findRequiredViewAsType(source, R.id.textViewBookRoom, "field 'textViewBookRoom'", CustomTextView.class);
    target.recyclerViewHotelGallery = Utils.findRequiredViewAsType(source, R.id.recyclerViewHotelGallery, "field 'recyclerViewHotelGallery'", RecyclerView.class);
    target.textViewNoRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoRecord, "field 'textViewNoRecord'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be nulled first and the views still cleared through
    // it.
    BookRoomScreen target = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every bound field on the activity is null, so code running later must not
    // use these views.
    target.customToolbar = null;
    target.imageViewHotelImage = null;
    target.textViewHotelName = null;
    target.textViewHotelCity = null;
    target.textViewNoOfRooms = null;
    target.textViewNoOfDays = null;
    target.radioGroupBreakfast = null;
    target.radioButtonBreakfastYes = null;
    target.radioButtonBreakfastNo = null;
    target.radioGroupLunch = null;
    target.radioButtonLunchYes = null;
    target.radioButtonLunchNo = null;
    target.radioGroupDinner = null;
    target.radioButtonDinnerYes = null;
    target.radioButtonDinnerNo = null;
    target.textViewDateTime = null;
    target.textViewBookRoom = null;
    target.recyclerViewHotelGallery = null;
    target.textViewNoRecord = null;
  }
}
