/*
 * Lists vehicles read-only in a RecyclerView, where each row opens a detail screen and a null list
 * entry stands for a trailing loading row. getItemViewType maps null to the loading type, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills either the
 * vehicle's number, type and color or an indeterminate spinner.
 */
package com.solnera.gosolo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.Vehicle;
import com.solnera.gosolo.screens.ViewVehicleDetailScreen;

import java.util.ArrayList;

public class ViewVehiclesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;
    private Context context;
    /**
     * Held by reference, so placeholders added or removed here also change the caller's list.
     */
    private ArrayList<Vehicle> data;

    public ViewVehiclesAdapter(@NonNull Context context, @NonNull ArrayList<Vehicle> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Swaps the backing list and rebinds every row.
     */
    public void refresh(@NonNull ArrayList<Vehicle> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_loading_item, parent, false);
            viewHolder = new LoadingItemViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vehicle_item, parent, false);
            viewHolder = new ItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {

            final int pos = holder.getAdapterPosition();

            final Vehicle vehicle = data.get(pos);
            // Null entries are loading rows, which get a LoadingItemViewHolder; the color string
            // must be one Color.parseColor accepts, for example "#00FF00", or binding throws
            // IllegalArgumentException.
            if (vehicle != null) {
                ((ItemViewHolder) holder).textViewVehicleNumber.setText(vehicle.getVehicle_No());
                ((ItemViewHolder) holder).textViewVehicleType.setText(vehicle.getVehicle_Type());
                ((ItemViewHolder) holder).viewColor.setBackgroundColor(Color.parseColor(vehicle.getColor()));

                ((ItemViewHolder) holder).relativeLayoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses plain startActivity on the context, so no Activity cast is needed
                        // and no result comes back; the vehicle travels as the "vehicle" extra.
                        context.startActivity(new Intent(context, ViewVehicleDetailScreen.class)
                                .putExtra("vehicle", vehicle));
                    }
                });
            }
        } else if (holder instanceof LoadingItemViewHolder) {
            ((LoadingItemViewHolder) holder).progressBarLoading.setIndeterminate(true);
        }
    }

    public ArrayList<Vehicle> getData() {
        return data;
    }

    /**
     * Appends the null placeholder at the end, for example at index 5 for five vehicles, and it
     * shows as a spinner row.
     */
    public void addLoadingItem() {
        data.add(null);
        notifyDataSetChanged();
    }

    /**
     * The last entry is the placeholder only if nothing was appended after addLoadingItem; an
     * empty list makes the index -1, and remove throws IndexOutOfBoundsException.
     */
    public void removeLoadingItem() {
        data.remove(getItemCount() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks the loading placeholder; any other entry is a vehicle row.
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewColor)
        View viewColor;
        @BindView(R.id.textViewVehicleNumber)
        CustomTextView textViewVehicleNumber;
        @BindView(R.id.textViewVehicleType)
        CustomTextView textViewVehicleType;
        @BindView(R.id.relativeLayoutContainer)
        RelativeLayout relativeLayoutContainer;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class LoadingItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progressBarLoading)
        ProgressBar progressBarLoading;

        LoadingItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
