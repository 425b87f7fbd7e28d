/*
 * Shows a photographer's gallery as RecyclerView rows, where a null entry in the list stands for a
 * loading row with a spinner. getItemViewType picks the row kind by whether the entry is null, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder loads the photo with Glide and
 * sets a tap handler that opens FullImageViewScreen with every photo URL and the tapped index.
 * Callers append and drop the null entry with addLoadingItem and removeLoadingItem, and each list
 * change redraws every row.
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
import com.solnera.gosolo.model.PhotographerGallery;
import com.solnera.gosolo.screens.FullImageViewScreen;

import java.util.ArrayList;

public class PhotographerGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    private Context context;
    /**
     * Held by reference, so edits made through getData or by the caller's own copy of the list
     * show up here once the adapter is notified.
     */
    private ArrayList<PhotographerGallery> data;

    public PhotographerGalleryAdapter(Context context, ArrayList<PhotographerGallery> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Swaps in a new list object rather than copying into the old one, then redraws every row.
     */
    public void refresh(ArrayList<PhotographerGallery> newData) {
        this.data = newData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_loading_item, parent, false);
            return new LoadingItemViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photographer_gallery_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            final int adapterPosition = holder.getAdapterPosition();
            final PhotographerGallery photographerGallery = data.get(adapterPosition);
            if (photographerGallery != null) {

                ItemViewHolder itemHolder = (ItemViewHolder) holder;

                // The same drawable is shown while the image loads and when the load fails.
                Glide.with(context)
                        .load(photographerGallery.getImageUrl())
                        .apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder))
                        .into(itemHolder.imageViewPhoto);

                itemHolder.imageViewPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<String> photosURLs = new ArrayList<>();

                        // Nulls are skipped, but a trailing loading entry never shifts earlier
                        // indices. For example, data = [a, b, null] gives [a, b] URLs, and tapping
                        // b sends index 1, which still points at b.
                        for(int i = 0; i < data.size(); i++){
                            // skip the trailing loading placeholder
                            if (data.get(i) != null) {
                                photosURLs.add(data.get(i).getImageUrlWithoutBase());
                            }
                        }

                        // The whole URL list plus the tapped row's index let the viewer start at
                        // the tapped photo while still reaching the others.
                        context.startActivity(new Intent(context, FullImageViewScreen.class)
                                .putExtra("imageUrl", photosURLs).putExtra("currentImageIndex",adapterPosition ));
                    }
                });
            }
        }
        else if (holder instanceof LoadingItemViewHolder) {
            LoadingItemViewHolder loadingItemHolder = (LoadingItemViewHolder) holder;
            // Indeterminate mode keeps the spinner animating with no progress value to supply.
            loadingItemHolder.progressBarLoading.setIndeterminate(true);
        }
    }

    public ArrayList<PhotographerGallery> getData() {
        return data;
    }

    public void addLoadingItem() {
        // getItemViewType turns this null into a loading row; because it is appended, it sits
        // after every photo already in the list.
        data.add(null);
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Removes whatever element is last, so the loading entry must still be the final one. On
        // an empty list the index is -1 and ArrayList.remove throws IndexOutOfBoundsException.
        data.remove(data.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, data = [a, null] gives ITEM_VIEW_TYPE at position 0 and LOADING_VIEW_TYPE
        // at position 1.
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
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

    static class LoadingItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progressBarLoading)
        ProgressBar progressBarLoading;

        LoadingItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
