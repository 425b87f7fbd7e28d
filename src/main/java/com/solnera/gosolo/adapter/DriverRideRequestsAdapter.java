/*
 * Lists RideHistory entries in a RecyclerView, using a null list element as a loading-spinner row
 * at the end. Item rows show the tourist's name, both locations, a status text, and the tour time
 * split into a date string and a time string. Clicking a row opens DriverRideDetailScreen with
 * that ride. The list is shared by reference through the constructor and getData, and
 * addLoadingItem and removeLoadingItem append and drop its last element.
 */
package com.solnera.gosolo.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.solnera.gosolo.model.RideHistory;
import com.solnera.gosolo.screens.DriverRideDetailScreen;
import com.solnera.gosolo.util.DateTimeUtil;
import com.solnera.gosolo.util.Enums;

import java.util.ArrayList;
import java.util.Date;

public class DriverRideRequestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller, not copied; the caller's changes show only after a notify call.
     */
    private ArrayList<RideHistory> data;
    private static final int LOADING_VIEW_TYPE = 0, ITEM_VIEW_TYPE = 1;


    public DriverRideRequestsAdapter(Context context, ArrayList<RideHistory> data) {
        this.context = context;
        this.data = data;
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
        @BindView(R.id.relativeLayoutContainer)
        RelativeLayout relativeLayoutContainer;
        @BindView(R.id.textViewTouristName)
        CustomTextView textViewTouristName;
        @BindView(R.id.textViewCityFrom)
        CustomTextView textViewCityFrom;
        @BindView(R.id.textViewCityDestination)
        CustomTextView textViewCityDestination;
        @BindView(R.id.textViewStatus)
        CustomTextView textViewStatus;
        @BindView(R.id.textViewDate)
        CustomTextView textViewDate;
        @BindView(R.id.textViewTime)
        CustomTextView textViewTime;


        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_loading_item, viewGroup, false);
            return new LoadingItemViewHolder(view);

        } else if (viewType == ITEM_VIEW_TYPE) {
            // With attachToRoot false the parent supplies layout params, and the RecyclerView adds
            // the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.driver_ride_request_item, viewGroup, false);
            return new ItemViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Reads the holder's current position rather than the bind argument position.
            int pos = holder.getAdapterPosition();
            final RideHistory rideHistory = data.get(pos);
            if (rideHistory != null) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;

                // getTourist() and getStatus() are dereferenced without checks, so a ride missing
                // either throws NullPointerException during binding. The status is unboxed to an
                // int for Enums.RequestStatus.getStatusText.
                itemHolder.textViewTouristName.setText("Name: " + rideHistory.getTourist().getFullName());
                itemHolder.textViewCityFrom.setText("From: " + rideHistory.getDriverCurrentLocation());
                itemHolder.textViewCityDestination.setText("To: " + rideHistory.getDriverDestinationLocation());
                itemHolder.textViewStatus.setText(Enums.RequestStatus.getStatusText(rideHistory.getStatus().intValue()));


                // The tour time string is parsed once with the pattern yyyy-MM-dd'T'kk:mm. The
                // resulting Date is then formatted twice: "dd, MMM yyyy" for the date field and
                // "hh : mm a" for the time field.
                Date date = DateTimeUtil.getFormattedDateFromString(rideHistory.getTourTime(), "yyyy-MM-dd'T'kk:mm");
                String dateString = DateTimeUtil.getFormattedDateFromDate(date, "dd, MMM yyyy");
                String timeString = DateTimeUtil.getFormattedDateFromDate(date, "hh : mm a");

                itemHolder.textViewDate.setText(dateString);
                itemHolder.textViewTime.setText(timeString);

                itemHolder.relativeLayoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // rideHistory is the element captured at bind time, so the click opens the
                        // ride shown when the row was last bound.
                        context.startActivity(new Intent(context, DriverRideDetailScreen.class).putExtra("ride", rideHistory));
                    }
                });

            }

        } else if (holder instanceof LoadingItemViewHolder) {
            ((LoadingItemViewHolder) holder).progressBarLoading.setIndeterminate(true);
        }
    }

    public ArrayList<RideHistory> getData() {
        return data;
    }

    /**
     * Appends null, which getItemViewType shows as a spinner row; for example, ten rides become
     * eleven rows.
     */
    public void addLoadingItem() {
        data.add(null);
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Removes the last element without checking that it is null, so calls must pair with
        // addLoadingItem. An empty list gives index -1 and an IndexOutOfBoundsException.
        data.remove(data.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
    }
}
