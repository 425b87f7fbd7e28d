/*
 * Shows driver preferences, each with a city and a fare, in a RecyclerView, and uses a null list
 * element as a loading-spinner row. getItemViewType picks the row type from that null check,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills item rows and wires
 * their edit and delete clicks. The list is held by reference and shared through the constructor,
 * refresh and getData, and the delete handler removes from it directly. addLoadingItem and
 * removeLoadingItem must come in pairs, since removal drops whatever element is last.
 */
package com.solnera.gosolo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.DriverPreference;
import com.solnera.gosolo.screens.AddEditDriverPreferenceScreen;

import java.util.ArrayList;

import static com.solnera.gosolo.preferences.Keys.DRIVER_PREFERENCE_REQUEST_CODE;

public class DriverPreferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so deletions made here show in the caller's list. Outside
     * changes need a notify call before they appear.
     */
    private ArrayList<DriverPreference> data;
    private static final int LOADING_VIEW_TYPE = 0, ITEM_VIEW_TYPE = 1;

    public DriverPreferenceAdapter(Context context, ArrayList<DriverPreference> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Swaps in a new list and redraws every row; later deletes and loading-item calls then act on
     * this list.
     */
    public void refresh(ArrayList<DriverPreference> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class LoadingItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBarLoading)
        ProgressBar progressBarLoading;

        LoadingItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewDelete)
        ImageView imageViewDelete;
        @BindView(R.id.textViewPreferenceCity)
        CustomTextView textViewPreferenceCity;
        @BindView(R.id.textViewFare)
        CustomTextView textViewFare;
        @BindView(R.id.relativeLayoutContainer)
        RelativeLayout relativeLayoutContainer;


        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == LOADING_VIEW_TYPE) {
            // With attachToRoot false the parent supplies layout params, and the RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_loading_item, viewGroup, false);
            return new LoadingItemViewHolder(view);

        } else if (viewType == ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.driver_preference_item, viewGroup, false);
            return new ItemViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ItemViewHolder) {
            // The click handlers below read the holder's position when clicked: a removal shifts
            // later rows before the range notification in the delete handler rebinds them, and a
            // row already removed but not yet rebound has no position.
            final int pos = holder.getAdapterPosition();
            final DriverPreference driverPreference = data.get(pos);
            if (driverPreference != null) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;

                itemHolder.textViewPreferenceCity.setText(driverPreference.getCityName());
                // A fare of 1500 reads "Fare: PKR-1500/-"; the value is concatenated as returned,
                // with no number formatting.
                itemHolder.textViewFare.setText("Fare: PKR-" + driverPreference.getFare() + "/-");

                // The context must be an Activity for this cast. The result comes back to that
                // Activity's onActivityResult with DRIVER_PREFERENCE_REQUEST_CODE, along with the full list and
                // the row's position.
                itemHolder.relativeLayoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION)
                            return;
                        ((Activity) context).startActivityForResult(new Intent(context, AddEditDriverPreferenceScreen.class)
                                        .putExtra("driverPreferencesList", data)
                                        .putExtra("isDriverPreferenceEditMode", true)
                                        .putExtra("driverPreference", driverPreference)
                                        .putExtra("driverPreferencePos", position),
                                DRIVER_PREFERENCE_REQUEST_CODE);
                    }
                });

                itemHolder.imageViewDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the row's current position from the shared list. The range
                        // notification then makes later rows rebind.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION)
                            return;
                        // Example: with four rows, deleting row 1 removes it from data and
                        // notifies removal at 1. getItemCount() is then already 3, so the range
                        // call is notifyItemRangeChanged(1, 3), and the old rows 2 and 3 rebind as
                        // 1 and 2.
                        data.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, getItemCount());
                    }
                });

            }

        } else if (holder instanceof LoadingItemViewHolder) {
            ((LoadingItemViewHolder) holder).progressBarLoading.setIndeterminate(true);
        }
    }

    /**
     * Returns the live list, so the caller sees deletions made by the row delete button.
     */
    public ArrayList<DriverPreference> getData() {
        return data;
    }

    /**
     * Appends null, which getItemViewType shows as a spinner row; for example, three preferences
     * become four rows with progress shown last.
     */
    public void addLoadingItem() {
        data.add(null);
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Drops the last element without checking that it is null, so call this only after
        // addLoadingItem, with nothing appended since. On an empty list the index is -1 and
        // ArrayList.remove throws IndexOutOfBoundsException.
        data.remove(data.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count includes the loading row when one is present.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null is the loading marker, so a null may sit only where a spinner row is wanted.
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
    }
}
