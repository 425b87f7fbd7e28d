/*
 * Lists photographers in a RecyclerView, where a null entry in the list stands for a loading row
 * at the end. getItemViewType picks each row's kind, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills in the name, the city and a round photo loaded with Glide, using
 * a placeholder chosen by gender. Tapping a row opens PhotographerDetailScreen with that User as
 * the "photographer" extra. addLoadingItem and removeLoadingItem append and drop the null entry,
 * and every list change redraws all rows.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.screens.PhotographerDetailScreen;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PhotographerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    private Context context;
    /**
     * Kept by reference; getData returns this same object, so edits made through it appear on the
     * next redraw.
     */
    private ArrayList<User> data;

    public PhotographerListAdapter(Context context, ArrayList<User> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list object instead of copying into it, then redraws every row.
     */
    public void refresh(ArrayList<User> newData) {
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photographer_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {

            final int adapterPosition = holder.getAdapterPosition();
            final User photographer = data.get(adapterPosition);
            if (photographer != null) {

                ItemViewHolder itemHolder = (ItemViewHolder) holder;

                itemHolder.textViewName.setText(photographer.getName());
                String city = photographer.getCity();
                // TextUtils.isEmpty treats null and "" alike, so a missing city hides the location
                // line. Setting VISIBLE explicitly matters because a recycled holder may still be
                // GONE from an earlier row that had no city.
                if(!TextUtils.isEmpty(city)){
                    itemHolder.textViewLocation.setVisibility(View.VISIBLE);
                    itemHolder.textViewLocation.setText(city);
                } else {
                    itemHolder.textViewLocation.setVisibility(View.GONE);
                }

                // For example, a gender of "MALE" or "male" keeps dummy_photographer, "Female"
                // switches to dummy_photographer_girl, and a null or empty gender keeps the
                // default.
                int placeholder = R.drawable.dummy_photographer;
                if(!TextUtils.isEmpty(photographer.getGender()) && !photographer.getGender().equalsIgnoreCase("Male")){
                    placeholder = R.drawable.dummy_photographer_girl;
                }
                // The chosen placeholder also serves as the error image, so a failed load still
                // shows the gender-based picture.
                Glide.with(context)
                        .load(photographer.getImageUrl())
                        .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder))
                        .into(itemHolder.imageViewImage);

                itemHolder.relativeLayoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The User object itself travels as the extra, so it has to be a type
                        // Intent.putExtra accepts, such as Serializable or Parcelable.
                        context.startActivity(new Intent(context, PhotographerDetailScreen.class)
                                .putExtra("photographer", photographer));
                    }
                });
            }
        }
        else if (holder instanceof LoadingItemViewHolder) {
            LoadingItemViewHolder loadingItemHolder = (LoadingItemViewHolder) holder;
            loadingItemHolder.progressBarLoading.setIndeterminate(true);
        }
    }

    public ArrayList<User> getData() {
        return data;
    }

    public void addLoadingItem() {
        // getItemViewType turns this null into the loading row; being appended, it follows the
        // photographers already in the list.
        data.add(null);
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Drops the last element whatever it is, so this relies on the loading entry still being
        // last. An empty list gives index -1 and an IndexOutOfBoundsException.
        data.remove(data.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, data = [u1, u2, null] yields item, item and loading rows for positions 0 to
        // 2.
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativeLayoutContainer)
        RelativeLayout relativeLayoutContainer;
        @BindView(R.id.imageViewImage)
        CircleImageView imageViewImage;
        @BindView(R.id.textViewName)
        CustomTextView textViewName;
        @BindView(R.id.textViewLocation)
        CustomTextView textViewLocation;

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
