/*
 * Shows a tourist's ride requests in a RecyclerView, where a null list entry marks a loading row
 * at the end. getItemViewType separates null markers from rides, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder then fills a ride row with the driver's name, the from and
 * to locations, the status, and a date and time taken from the tour time, or it starts the
 * spinner. The caller shares the list through the constructor and getData, and uses addLoadingItem
 * and removeLoadingItem around page loads. Tapping a row opens the ride detail screen with that
 * ride.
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
import com.solnera.gosolo.screens.TouristRideDetailScreen;
import com.solnera.gosolo.util.DateTimeUtil;
import com.solnera.gosolo.util.Enums;

import java.util.ArrayList;
import java.util.Date;

public class TouristRideRequestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to start the detail screen from row clicks, so it must be a context that can start
     * activities.
     */
    private Context context;

    /**
     * Shared by reference with the caller. Null elements are loading markers, not rides.
     */
    private ArrayList<RideHistory> data;
    /**
     * getItemViewType returns only these two codes, and onCreateViewHolder branches on them.
     */
    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public TouristRideRequestsAdapter(Context context, ArrayList<RideHistory> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_loading_item, parent, false);
            return new TouristRideRequestsAdapter.LoadingItemViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourist_ride_request_item, parent, false);
            return new TouristRideRequestsAdapter.ItemViewHolder(view);
        }
        // Only reached for a view type outside the two codes, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TouristRideRequestsAdapter.ItemViewHolder) {
            // The ride is looked up by the holder's current adapter position, not by the position
            // argument.
            final int pos = holder.getAdapterPosition();
            final RideHistory rideHistory = data.get(pos);
            if (rideHistory != null) {
                TouristRideRequestsAdapter.ItemViewHolder viewHolder = (TouristRideRequestsAdapter.ItemViewHolder) holder;

                String driverName = "Name: " + rideHistory.getDriver().getFullName();
                viewHolder.textViewDriverName.setText(driverName);

                // The current and destination locations are shown as returned, after a fixed
                // label, with no empty check, so an empty value shows just "From: " or "To: ".
                String fromAdress = "From: " + rideHistory.getDriverCurrentLocation();
                viewHolder.textViewCityFrom.setText(fromAdress);

                String toAdress = "To: " + rideHistory.getDriverDestinationLocation();
                viewHolder.textViewCityDestination.setText(toAdress);

                String status = Enums.RequestStatus.getStatusText(rideHistory.getStatus());
                viewHolder.textViewStatus.setText(status);


                // The tour time is parsed with a literal 'T' and kk hours (1–24). A tour time of
                // 14:30 gives the time text "02 : 30 PM", and the date text uses the day, a short
                // month name and a four-digit year.
                Date driverrequestDate = DateTimeUtil.getFormattedDateFromString(rideHistory.getTourTime(), "yyyy-MM-dd'T'kk:mm");
                String date = DateTimeUtil.getFormattedDateFromDate(driverrequestDate, "dd, MMM yyyy");
                String time = DateTimeUtil.getFormattedDateFromDate(driverrequestDate, "hh : mm a");

                viewHolder.textViewDate.setText(date);
                viewHolder.textViewTime.setText(time);

                // Each bind replaces the listener from the holder's previous ride. The final local
                // captures this ride, which is sent under the "ride" key, so the ride type must be
                // storable as an Intent extra.
                viewHolder.relativeLayoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, TouristRideDetailScreen.class).putExtra("ride", rideHistory));
                    }
                });

            }
        } else if (holder instanceof TouristRideRequestsAdapter.LoadingItemViewHolder) {
            TouristRideRequestsAdapter.LoadingItemViewHolder viewHolder = (TouristRideRequestsAdapter.LoadingItemViewHolder) holder;
            // Loading rows use an indeterminate spinner because no progress amount is known.
            viewHolder.progressBarLoading.setIndeterminate(true);
        }
    }

    /**
     * Returns the live list, so callers that append rides must notify the adapter afterwards.
     */
    public ArrayList<RideHistory> getData() {
        return data;
    }

    /**
     * The null marker is appended last, so the loading row always shows at the bottom.
     */
    public void addLoadingItem() {
        data.add(null);
        notifyDataSetChanged();
    }

    /**
     * Drops the last element, whatever it is. It must follow addLoadingItem with nothing appended
     * after the marker, and it throws IndexOutOfBoundsException on an empty list.
     */
    public void removeLoadingItem() {
        data.remove(data.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null means a loading row, and every non-null ride is an item row.
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    /**
     * ButterKnife.bind runs the matching _ViewBinding constructor, which fills these annotated
     * fields.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativeLayoutContainer)
        RelativeLayout relativeLayoutContainer;
        @BindView(R.id.textViewDriverName)
        CustomTextView textViewDriverName;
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

    /**
     * Holder for the loading row, with only the progress bar bound.
     */
    static class LoadingItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBarLoading)
        ProgressBar progressBarLoading;

        LoadingItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
