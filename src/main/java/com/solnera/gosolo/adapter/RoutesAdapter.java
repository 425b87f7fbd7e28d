/*
 * Lists routes in a RecyclerView, using a null entry in the list to stand for a loading row with a
 * spinner. getItemViewType maps null to the loading type and any route to the item type.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills a route row with the
 * driver's photo, name, location, destination and fare, and opens RequestRideScreen on tap. The
 * list is shared by reference through the constructor, refresh and getData. addLoadingItem and
 * removeLoadingItem change that list in place, and removeLoadingItem assumes the placeholder is
 * the last entry.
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
import com.solnera.gosolo.model.Routes;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.screens.RequestRideScreen;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RoutesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;
    private Context context;
    /**
     * The list is stored by reference, so edits made by the caller or through getData appear once
     * a notify call runs.
     */
    private ArrayList<Routes> data;

    public RoutesAdapter(Context context, ArrayList<Routes> data)
    {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the whole list and redraws every row; later loading-item calls act on this new
     * list.
     */
    public void refresh(ArrayList<Routes> data)
    {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, but getItemViewType returns
        // only those two.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == LOADING_VIEW_TYPE)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_loading_item, parent, false);
            viewHolder = new LoadingItemViewHolder(view);
        }
        else if (viewType == ITEM_VIEW_TYPE)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_item, parent, false);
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
            final Routes routes = data.get(adapterPosition);
            // Item holders are created only for non-null entries, so this guard normally passes.
            if (routes != null)
            {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                User driver = routes.getDriver();
                // Picks the male placeholder when gender equals "Male" in any letter case, and the
                // female one for every other value. The same drawable shows while the photo loads
                // and if loading fails.
                int defaultProfilePic = driver.getGender().equalsIgnoreCase("Male") ? R.drawable.dummy_profile_male : R.drawable.dummy_profile_female;
                Glide
                        .with(context)
                        .load(driver.getImageUrl())
                        .apply(new RequestOptions()
                                .placeholder(defaultProfilePic)
                                .error(defaultProfilePic))
                        .into(itemViewHolder.imageViewDriverImage);

                // Treats a null first or last name as empty and trims the result, so a driver with
                // only a last name shows it without a leading space. When both are missing, the
                // result is empty.
                String userName = ((driver.getFirstName() == null ? "" : driver.getFirstName()) + " "
                        + (driver.getLastName() == null ? "" : driver.getLastName())).trim();
                // Falls back to the full name, then to the plain name; each step runs only if the
                // name so far is null or empty.
                if (TextUtils.isEmpty(userName))
                {
                    userName = driver.getFullName();
                }
                if (TextUtils.isEmpty(userName))
                {
                    userName = driver.getName();
                }
                itemViewHolder.textViewDriverName.setText(userName);
                itemViewHolder.textViewDriverLocation.setText(routes.getCurrentLocation());
                itemViewHolder.textViewGoingTo.setText("Going To: " + routes.getDriverPreference().getCityName());
                // The fare is appended as is, so a fare of 500 shows as "Fare: PKR-500/-".
                itemViewHolder.textViewFare.setText("Fare: PKR-" + routes.getDriverPreference().getFare() + "/-");

                // The listener captures this bind's route, so a recycled row sends the route it
                // was last bound to as the "route" extra.
                itemViewHolder.relativeLayoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(
                                new Intent(context, RequestRideScreen.class)
                                .putExtra("route", routes)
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
     * Holder for the placeholder row; its spinner is set to indeterminate on every bind.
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
     * The fields are filled by ButterKnife.bind in the constructor and are null before it runs.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.relativeLayoutContainer) RelativeLayout relativeLayoutContainer;
        @BindView(R.id.imageViewDriverImage) CircleImageView imageViewDriverImage;
        @BindView(R.id.textViewDriverName) CustomTextView textViewDriverName;
        @BindView(R.id.textViewDriverLocation) CustomTextView textViewDriverLocation;
        @BindView(R.id.textViewGoingTo) CustomTextView textViewGoingTo;
        @BindView(R.id.textViewFare) CustomTextView textViewFare;

        ItemViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the live list itself; changes to it need a notify call on this adapter before they
     * are shown.
     */
    public ArrayList<Routes> getData() {
        return data;
    }

    /**
     * The appended null becomes a loading row at the end through getItemViewType.
     */
    public void addLoadingItem()
    {
        data.add(null);
        notifyDataSetChanged();
    }
    /**
     * Removes the last entry whatever it is. On an empty list the index is -1 and remove throws.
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
        // Null gives type 0 (loading) and any route gives type 1 (item).
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
    }
}
