/*
 * Shows a list of Model names in a RecyclerView, where a null entry stands for a loading row.
 * getItemViewType chooses the row kind per entry, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder either sets the name text or starts the spinner. Besides the loading-row
 * helpers, it can append one or several items or replace one item in place.
 */
package com.solnera.gosolo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.Model;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    private Context context;
    /**
     * Held by reference, so changes made through getData also change what the adapter shows once
     * it is notified.
     */
    private ArrayList<Model> data;

    public RecyclerViewAdapter(Context context, ArrayList<Model> data) {
        this.context = context;
        this.data = data;
    }

    public void refresh(ArrayList<Model> newData) {
        this.data = newData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_loading_item, parent, false);
            return new LoadingItemViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {

            final int adapterPosition = holder.getAdapterPosition();
            final Model model = data.get(adapterPosition);
            if (model != null) {

                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.textViewName.setText(model.getName());
            }
        }
        else if (holder instanceof LoadingItemViewHolder) {
            LoadingItemViewHolder loadingItemHolder = (LoadingItemViewHolder) holder;
            loadingItemHolder.progressBarLoading.setIndeterminate(true);
        }
    }

    public ArrayList<Model> getData() {
        return data;
    }

    public void addItem(Model newItem) {
        // If a loading entry is present, the new item lands after it. A later removeLoadingItem
        // would then remove this item and leave the null in place.
        data.add(newItem);
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<Model> newItems) {
        // A null argument makes ArrayList.addAll throw; an empty list adds nothing but still
        // redraws every row.
        data.addAll(newItems);
        notifyDataSetChanged();
    }

    public void updateItem(int index, Model newItem) {
        // Only this one row is redrawn, unlike the other changes. index must be from 0 to size-1,
        // or ArrayList.set throws.
        data.set(index, newItem);
        notifyItemChanged(index);
    }

    public void addLoadingItem() {
        data.add(null);
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Removes the last element, which must be the loading entry. On an empty list the index is
        // -1 and remove throws.
        data.remove(data.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [m1, null] maps position 0 to ITEM_VIEW_TYPE and position 1 to
        // LOADING_VIEW_TYPE.
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewName)
        CustomTextView textViewName;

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
