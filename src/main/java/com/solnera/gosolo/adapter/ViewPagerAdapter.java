/*
 * Pages through a list of images, one PhotoView per page, loading each image from the server.
 * instantiateItem inflates a page, starts a Glide bitmap load into it, adds the page to the
 * container and returns the page itself. isViewFromObject checks that page by identity, and
 * destroyItem removes it.
 */
package com.solnera.gosolo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.solnera.gosolo.R;
import com.solnera.gosolo.server.WebService;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<String> urls = null;

    public ViewPagerAdapter(@NonNull Context context, @NonNull ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View pageView = layoutInflater.inflate(R.layout.image_item, container, false);
        PhotoView photoView = pageView.findViewById(R.id.photoView);

        // Each entry is a path appended to WebService.SERVER_URL; the load runs asynchronously and
        // fills the PhotoView when it finishes.
        Glide.with(context)
                .asBitmap()
                .load(WebService.SERVER_URL + urls.get(position))
                .into(photoView);


        // The page was inflated without attaching, so it is added here; otherwise it would never
        // join the container.
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of image_item to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
