/*
 * Shows a tourist's photographer bookings in a RecyclerView, where a null entry stands for a
 * loading row. getItemViewType maps null to the loading type and any booking to the item type, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then either fills a booking
 * row or starts the spinner. A booking row shows the name, an optional city, the status text, and
 * a date and time split out of the booking's start string. The list is shared with the caller by
 * reference. addLoadingItem and removeLoadingItem append and drop the null marker around a page
 * load, and tapping a row opens the booking detail screen.
 */
package com.solnera.gosolo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.PhotographerHistoryBooking;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.screens.TouristPhotographerBookingDetailScreen;
import com.solnera.gosolo.util.DateTimeUtil;
import com.solnera.gosolo.util.Enums;

import java.util.ArrayList;
import java.util.Date;

public class TouristPhotographerBookingRequestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to start the detail screen from row clicks, so it must be a context that can start
     * activities.
     */
    private Context context;

    /**
     * Held by reference, not copied, so edits made by the caller or through getData appear after a
     * notify call. Null elements are loading markers, not bookings.
     */
    private ArrayList<PhotographerHistoryBooking> data;
    /**
     * View type codes. getItemViewType returns only these two values, and onCreateViewHolder
     * branches on the same two.
     */
    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public TouristPhotographerBookingRequestsAdapter(Context context, ArrayList<PhotographerHistoryBooking> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_loading_item, parent, false);
            return new TouristPhotographerBookingRequestsAdapter.LoadingItemViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourist_photographer_booking_request_item, parent, false);
            return new TouristPhotographerBookingRequestsAdapter.ItemViewHolder(view);
        }
        // Reached only for a view type other than the two codes, which getItemViewType never
        // produces.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TouristPhotographerBookingRequestsAdapter.ItemViewHolder) {
            // The booking is looked up by the holder's current adapter position, not by the
            // position argument.
            final int pos = holder.getAdapterPosition();
            final PhotographerHistoryBooking photographerHistoryBooking = data.get(pos);
            // A null entry is a loading marker, so nothing is bound for it.
            if (photographerHistoryBooking != null) {

                TouristPhotographerBookingRequestsAdapter.ItemViewHolder viewHolder = (TouristPhotographerBookingRequestsAdapter.ItemViewHolder) holder;

                User photographer = photographerHistoryBooking.getPhotographer();

                String photographerName = "Name: " + photographer.getName();
                viewHolder.textViewPhotographerName.setText(photographerName);

                // A null or empty city hides the view instead of showing a bare "City: " label.
                // The else branch sets VISIBLE again because a recycled holder may still be GONE
                // from an earlier booking.
                if (TextUtils.isEmpty(photographer.getCity())) {
                    viewHolder.textViewCity.setVisibility(View.GONE);
                } else {
                    String photographerCity = "City: " + photographer.getCity();
                    viewHolder.textViewCity.setText(photographerCity);
                    viewHolder.textViewCity.setVisibility(View.VISIBLE);
                }

                String status = Enums.RequestStatus.getStatusText(photographerHistoryBooking.getStatus());
                viewHolder.textViewStatus.setText(status);


                String fromDate = photographerHistoryBooking.getFrom();
                // The start string is parsed with a literal 'T' and kk hours (1–24), then
                // formatted twice. For a start time of 14:30, the time text is "02 : 30 PM", and
                // the date text uses the day, a short month name and a four-digit year.
                Date photographerDate = DateTimeUtil.getFormattedDateFromString(fromDate, "yyyy-MM-dd'T'kk:mm");
                String date = DateTimeUtil.getFormattedDateFromDate(photographerDate, "dd, MMM yyyy");
                String time = DateTimeUtil.getFormattedDateFromDate(photographerDate, "hh : mm a");

                viewHolder.textViewDate.setText(date);
                viewHolder.textViewTime.setText(time);

                // Each bind sets a new listener, replacing the one left from the holder's previous
                // booking. The final local captures this row's booking, which is sent under the
                // "photographer" key, so the booking type must be storable as an Intent extra.
                viewHolder.relativeLayoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, TouristPhotographerBookingDetailScreen.class).putExtra("photographer", photographerHistoryBooking));
                    }
                });
            }

        } else if (holder instanceof TouristPhotographerBookingRequestsAdapter.LoadingItemViewHolder) {
            TouristPhotographerBookingRequestsAdapter.LoadingItemViewHolder viewHolder = (TouristPhotographerBookingRequestsAdapter.LoadingItemViewHolder) holder;
            // Loading rows use an indeterminate spinner because no progress amount is known.
            viewHolder.progressBarLoading.setIndeterminate(true);
        }
    }

    /**
     * Returns the live list rather than a copy. Callers that add bookings must call a notify
     * method so the list redraws.
     */
    public ArrayList<PhotographerHistoryBooking> getData() {
        return data;
    }

    /**
     * Appending null puts the loading row at the last position, and notifyDataSetChanged redraws
     * every row.
     */
    public void addLoadingItem() {
        data.add(null);
        notifyDataSetChanged();
    }

    /**
     * Removes whatever element is last, so call it only after addLoadingItem, with nothing
     * appended in between. On an empty list, the remove throws IndexOutOfBoundsException.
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
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    /**
     * ButterKnife.bind in the constructor runs the matching _ViewBinding class, which fills these
     * annotated fields from the row layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativeLayoutContainer)
        RelativeLayout relativeLayoutContainer;
        @BindView(R.id.textViewPhotographerName)
        CustomTextView textViewPhotographerName;
        @BindView(R.id.textViewCity)
        CustomTextView textViewCity;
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
     * Holder for the loading row. Its only bound view is the progress bar.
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
