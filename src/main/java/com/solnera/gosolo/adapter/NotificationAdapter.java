/*
 * Shows notifications in a RecyclerView as title and text rows, where a null entry stands for a
 * progress row at the end while more load. getItemViewType returns the loading type for null, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills both texts or starts an
 * indeterminate spinner, and the rows take no clicks. addLoadingItem and removeLoadingItem both
 * act on the last position and are meant to be used in pairs around a page fetch.
 */
package com.solnera.gosolo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.Notification;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the caller's list itself, so changes made through addLoadingItem or
     * removeLoadingItem show up there too.
     */
    private ArrayList<Notification> data;
    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public NotificationAdapter(final Context context, final ArrayList<Notification> data) {
        this.context = context;
        this.data = data;
    }


    /**
     * Replaces the list reference, then tells the RecyclerView to rebind every row.
     */
    public void refresh(final ArrayList<Notification> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_loading_item, parent, false);
            return new LoadingItemViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            // getItemViewType yields only 0 or 1, so it never leads here.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final int pos = holder.getAdapterPosition();
            final Notification notification = data.get(pos);
            if (notification != null) {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.textViewNotificationTitle.setText(notification.getTitle());
                itemViewHolder.textViewNotificationText.setText(notification.getText());
            }
        } else if (holder instanceof LoadingItemViewHolder) {
            final LoadingItemViewHolder loadingItemViewHolder = (LoadingItemViewHolder) holder;
            loadingItemViewHolder.progressBarLoading.setIndeterminate(true);
        }
    }

    public ArrayList<Notification> getData() {
        return data;
    }

    public void addLoadingItem() {
        // Appends the null that becomes the progress row at the end.
        data.add(null);
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Removes the last element on the assumption that it is the null from addLoadingItem. With
        // an empty list the index is -1, and ArrayList.remove throws IndexOutOfBoundsException.
        data.remove(data.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For data [n1, n2, null], positions 0 and 1 give ITEM_VIEW_TYPE and position 2 gives
        // LOADING_VIEW_TYPE.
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
        @BindView(R.id.textViewNotificationTitle)
        CustomTextView textViewNotificationTitle;
        @BindView(R.id.textViewNotificationText)
        CustomTextView textViewNotificationText;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
