/*
 * Shows hotel gallery images in a RecyclerView, where a null entry in the list stands for a
 * progress row at the end while more items load. getItemViewType maps null to the loading type and
 * anything else to the image type. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder either loads the image with Glide or sets the spinner to indeterminate. Both
 * addLoadingItem and removeLoadingItem work on the list end, so they are meant to bracket a fetch.
 * Tapping an image opens FullImageViewScreen with all image paths and the tapped index.
 */
package com.solnera.gosolo.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.HotelGallery;
import com.solnera.gosolo.screens.FullImageViewScreen;

import java.util.ArrayList;

public class HotelGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the caller's own list, not a copy, so addLoadingItem and removeLoadingItem also
     * change the list that the caller holds and that getData returns.
     */
    private ArrayList<HotelGallery> data;
    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public HotelGalleryAdapter(final Context context, final ArrayList<HotelGallery> data) {
        this.context = context;
        this.data = data;
    }


    /**
     * Replaces the list reference and redraws every row; if a loading row should show, the new
     * list must already contain its null.
     */
    public void refresh(final ArrayList<HotelGallery> data) {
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
                    .inflate(R.layout.hotel_gallery_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            // Only reached for a view type that getItemViewType never returns, since it yields
            // only 0 or 1.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final int pos = holder.getAdapterPosition();
            final HotelGallery hotelGallery = data.get(pos);
            if (hotelGallery != null) {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                Glide.with(context).load(hotelGallery.getImageUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.image_placeholder)
                                .error(R.drawable.image_placeholder))
                        .into(itemViewHolder.imageViewPhoto);
                itemViewHolder.imageViewPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> allImages = new ArrayList<>();
                        // The paths are gathered at tap time, so images appended after this row
                        // was bound are included. Only nulls are skipped, and pos still indexes
                        // allImages while the only null is the trailing one: for data [A, B,
                        // null], tapping B at pos 1 sends [A, B] with index 1.
                        for (int i = 0; i < data.size(); i++) {
                            // skip the trailing loading placeholder
                            if (data.get(i) != null) {
                                allImages.add(data.get(i).getImageUrlWithoutBase());
                            }
                        }
                        // The receiving screen has to use the keys "imageUrl" and
                        // "currentImageIndex". The ArrayList travels as a Serializable extra.
                        context.startActivity(new Intent(context, FullImageViewScreen.class)
                                .putExtra("imageUrl", allImages)
                                .putExtra("currentImageIndex", pos));
                    }
                });
            }
        } else if (holder instanceof LoadingItemViewHolder) {
            final LoadingItemViewHolder loadingItemViewHolder = (LoadingItemViewHolder) holder;
            loadingItemViewHolder.progressBarLoading.setIndeterminate(true);
        }
    }

    public ArrayList<HotelGallery> getData() {
        return data;
    }

    public void addLoadingItem() {
        // Appends the null marker that getItemViewType turns into a progress row.
        data.add(null);
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Removes whatever element is last, not specifically the null, so call it only after
        // addLoadingItem. On an empty list the index is -1 and ArrayList.remove throws.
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

    static class LoadingItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBarLoading)
        ProgressBar progressBarLoading;

        LoadingItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativeLayoutContainer)
        RelativeLayout relativeLayoutContainer;
        @BindView(R.id.imageViewPhoto)
        ImageView imageViewPhoto;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
