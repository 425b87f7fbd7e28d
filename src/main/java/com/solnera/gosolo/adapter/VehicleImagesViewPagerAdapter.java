/*
 * Shows vehicle image paths as ViewPager pages. Each page loads its image with Glide from the
 * server base URL plus the stored path, and can show a delete button. addImage puts new paths at
 * the front, and deleting removes the page the pager is showing. Both call notifyDataSetChanged,
 * and since getItemPosition always returns POSITION_NONE, every page is rebuilt with fresh
 * positions for its click listeners. Tapping an image opens a full-screen viewer with the whole
 * list and the tapped index.
 */
package com.solnera.gosolo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solnera.gosolo.R;
import com.solnera.gosolo.screens.FullImageViewScreen;
import com.solnera.gosolo.server.WebService;

import java.util.ArrayList;

public class VehicleImagesViewPagerAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Relative image paths in page order. The list starts empty and setUrls can replace it.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * When false, pages hide the delete button and attach no delete listener.
     */
    private boolean shouldDelete;

    public VehicleImagesViewPagerAdapter(Context context,ViewPager viewPager,boolean shouldDelete) {
        this.shouldDelete = shouldDelete;
        this.viewPager = viewPager;
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inserting at index 0 makes the newest image the first page.
     */
    public void addImage(String url) {
        urls.add(0, url);
        notifyDataSetChanged();
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    /**
     * Swaps the list reference without notifying. The pager shows the new list only after
     * notifyDataSetChanged is called.
     */
    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        String url = urls.get(position);
        View view = layoutInflater.inflate(R.layout.add_vehicle_image_item, container, false);
        ImageView imageViewVehicleImage = view.findViewById(R.id.imageViewVehicleImage);
        ImageView imageViewDelete = view.findViewById(R.id.imageViewDeleteImage);
        if (!shouldDelete)
        {
            imageViewDelete.setVisibility(View.GONE);
        }
        else {
            imageViewDelete.setVisibility(View.VISIBLE);
            imageViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the element at the pager's current index, then notifies so that
                    // every page is rebuilt around the shortened list.
                    urls.remove(viewPager.getCurrentItem());
                    notifyDataSetChanged();

                }
            });
        }
        // The stored path is joined directly onto WebService.SERVER_URL with no separator added,
        // so paths must start where that base ends.
        String calculatedurl = WebService.SERVER_URL + url;

        // The car placeholder shows while the image loads and stays if loading fails.
        Glide.with(context).load(calculatedurl).apply(new RequestOptions().placeholder(R.drawable.car_placeholder).error(R.drawable.car_placeholder)).into(imageViewVehicleImage);
        imageViewVehicleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the whole path list and this page's index. The captured position stays in
                // step because every notify call rebuilds the pages.
                context.startActivity(new Intent(context, FullImageViewScreen.class).putExtra("imageUrl", urls).putExtra("currentImageIndex", position));
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of add_vehicle_image_item to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged, so added and deleted images appear at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so a page matches only
        // its own view.
        return view == object;
    }
}
