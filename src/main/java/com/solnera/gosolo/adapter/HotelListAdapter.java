/*
 * Lists hotels in a RecyclerView, where a null in the list marks a progress row at the end during
 * paging. getItemViewType turns null into the loading type, and onCreateViewHolder inflates
 * recycler_view_loading_item or hotel_item to match. onBindViewHolder fills in photo, name and
 * city, or starts an indeterminate spinner. addLoadingItem and removeLoadingItem both act on the
 * list end, so they are meant to bracket a fetch of more hotels. Tapping a row opens
 * BookRoomScreen for that hotel.
 */
package com.solnera.gosolo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.Hotel;
import com.solnera.gosolo.screens.BookRoomScreen;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HotelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller, not copied: the loading-row methods change the caller's list too.
     */
    private ArrayList<Hotel> data;
    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public HotelListAdapter(final Context context, final ArrayList<Hotel> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Swaps in a new list and redraws all rows; after this the old list is no longer touched.
     */
    public void refresh(final ArrayList<Hotel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_loading_item, parent, false);
            return new LoadingItemViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hotel_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // pos is used only for the lookup. The click listener captures the Hotel object
            // itself, so a later shift in positions does not change which hotel opens.
            final int pos = holder.getAdapterPosition();
            final Hotel hotel = data.get(pos);
            if (hotel != null) {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The dummy_hotel drawable shows while the image loads and again if the URL fails.
                Glide.with(context).load(hotel.getImageUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.dummy_hotel)
                                .error(R.drawable.dummy_hotel))
                        .into(itemViewHolder.imageViewPhoto);
                itemViewHolder.textViewName.setText(hotel.getName());
                itemViewHolder.textViewCity.setText(hotel.getCity());
                // Each bind sets a new listener that replaces the old one on a recycled holder, so
                // a tap matches the hotel now shown.
                itemViewHolder.linearLayoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // putExtra with a Hotel compiles only if Hotel is Parcelable or
                        // Serializable, and the receiver must read it under the key "hotel".
                        context.startActivity(new Intent(context, BookRoomScreen.class)
                                .putExtra("hotel", hotel));
                    }
                });
            }
        } else if (holder instanceof LoadingItemViewHolder) {
            final LoadingItemViewHolder loadingItemViewHolder = (LoadingItemViewHolder) holder;
            loadingItemViewHolder.progressBarLoading.setIndeterminate(true);
        }
    }

    public ArrayList<Hotel> getData() {
        return data;
    }

    public void addLoadingItem() {
        data.add(null);
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Drops the last element whatever it is, so call it only after addLoadingItem. An empty
        // list makes the index -1, and the call throws.
        data.remove(data.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only null maps to the loading type, so a real hotel always gets an item row.
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    static class LoadingItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBarLoading)
        ProgressBar progressBarLoading;

        LoadingItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayoutContainer)
        LinearLayout linearLayoutContainer;
        @BindView(R.id.imageViewPhoto)
        CircleImageView imageViewPhoto;
        @BindView(R.id.textViewName)
        CustomTextView textViewName;
        @BindView(R.id.textViewCity)
        CustomTextView textViewCity;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
