/*
 * Shows a tourist's hotel booking requests in a RecyclerView, with a null list entry standing for
 * a loading row. getItemViewType decides between the loading and item types. onCreateViewHolder
 * inflates the matching layout. onBindViewHolder writes the hotel name, city, status text and the
 * booking start date and time, and opens TouristHotelBookingDetailScreen on tap. The list passed
 * to the constructor is used in place: getData exposes it, and the two loading-item methods add or
 * drop its last entry.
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
import com.solnera.gosolo.model.Hotel;
import com.solnera.gosolo.model.HotelBookingHistory;
import com.solnera.gosolo.screens.TouristHotelBookingDetailScreen;
import com.solnera.gosolo.util.DateTimeUtil;
import com.solnera.gosolo.util.Enums;

import java.util.ArrayList;
import java.util.Date;

public class TouristHotelBookingRequestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;
    private Context context;
    /**
     * Shared with the caller; there is no refresh method here, so a new list only arrives through
     * the constructor.
     */
    private ArrayList<HotelBookingHistory> data;

    public TouristHotelBookingRequestsAdapter(Context context, ArrayList<HotelBookingHistory> data)
    {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Remains null only for an unknown view type, which getItemViewType never produces.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == LOADING_VIEW_TYPE)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_loading_item, parent, false);
            viewHolder = new LoadingItemViewHolder(view);
        }
        else if (viewType == ITEM_VIEW_TYPE)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourist_hotel_booking_request_item, parent, false);
            viewHolder = new ItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof ItemViewHolder)
        {
            int adapterPosition = holder.getAdapterPosition();
            // The booking is fetched by the holder's adapter position, not by the position
            // argument.
            final HotelBookingHistory hotelBookingHistory = data.get(adapterPosition);
            if (hotelBookingHistory != null)
            {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                Hotel hotel = hotelBookingHistory.getHotel();
                itemViewHolder.textViewHotelName.setText("Name: " + hotel.getName());
                itemViewHolder.textViewCity.setText("City: " + hotel.getCity());
                // The status code is turned into display text by
                // Enums.RequestStatus.getStatusText.
                itemViewHolder.textViewStatus.setText(Enums.RequestStatus.getStatusText(hotelBookingHistory.getStatus()));
                // Parses the start with the pattern yyyy-MM-dd'T'kk:mm, where kk is the hour of
                // day from 1 to 24. The same Date then gives both the date and the time strings.
                Date from = DateTimeUtil.getFormattedDateFromString(hotelBookingHistory.getFrom(), "yyyy-MM-dd'T'kk:mm");
                String date = DateTimeUtil.getFormattedDateFromDate(from, "dd, MMM yyyy");
                // Uses a 12-hour clock with a marker, so 14:05 shows as "02 : 05 PM".
                String time = DateTimeUtil.getFormattedDateFromDate(from, "hh : mm a");
                itemViewHolder.textViewDate.setText(date);
                itemViewHolder.textViewTime.setText(time);
                // The captured booking is passed whole as the "hotel" extra, so
                // HotelBookingHistory must be Serializable or Parcelable for putExtra.
                itemViewHolder.relativeLayoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(
                                new Intent(context, TouristHotelBookingDetailScreen.class)
                                .putExtra("hotel", hotelBookingHistory)
                        );
                    }
                });
            }
        }
        else if (holder instanceof LoadingItemViewHolder)
        {
            ((LoadingItemViewHolder) holder).progressBarLoading.setIndeterminate(true);
        }
    }

    /**
     * Spinner row shown for a null entry; binding only switches it to indeterminate mode.
     */
    static class LoadingItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.progressBarLoading) ProgressBar progressBarLoading;

        LoadingItemViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Its six views are assigned by ButterKnife.bind during construction.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.relativeLayoutContainer) RelativeLayout relativeLayoutContainer;
        @BindView(R.id.textViewHotelName) CustomTextView textViewHotelName;
        @BindView(R.id.textViewCity) CustomTextView textViewCity;
        @BindView(R.id.textViewStatus) CustomTextView textViewStatus;
        @BindView(R.id.textViewDate) CustomTextView textViewDate;
        @BindView(R.id.textViewTime) CustomTextView textViewTime;

        ItemViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the backing list itself rather than a copy.
     */
    public ArrayList<HotelBookingHistory> getData() {
        return data;
    }

    /**
     * The null entry becomes a loading row at the end on the next layout.
     */
    public void addLoadingItem()
    {
        data.add(null);
        notifyDataSetChanged();
    }
    /**
     * Always drops the last entry, and throws on an empty list because the index is then -1.
     */
    public void removeLoadingItem()
    {
        data.remove(data.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to the loading type and a booking to the item type.
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
    }
}
