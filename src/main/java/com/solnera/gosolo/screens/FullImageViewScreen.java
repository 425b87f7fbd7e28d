/*
 * Shows a list of image URLs full screen in a swipeable pager, opened at a chosen index, and
 * closes from the close button. onCreate reads the URL list and the start index from the launching
 * intent's "imageUrl" and "currentImageIndex" extras before setAdapter uses them. The adapter
 * builds the pages from that list.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.ViewPagerAdapter;
import com.solnera.gosolo.base.BaseActivity;

import java.util.ArrayList;

public class FullImageViewScreen extends BaseActivity implements View.OnClickListener{

    private Context context;

    //region Objects...
    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<String> imageUrl;
    private int currentIndex;
    //endregion

    //region XML Elements...
    @BindView(R.id.viewPagerImages)
    ViewPager viewPagerImages;
    @BindView(R.id.imageViewClose)
    ImageView imageViewClose;
    //endregion

    //region Activity Lifecycle...
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image_view_screen);
        context = this;
        ButterKnife.bind(this);
        imageUrl = getIntent().getStringArrayListExtra("imageUrl");
        // Falls back to -1 when the intent has no start index, and that value goes straight to
        // setCurrentItem.
        currentIndex = getIntent().getIntExtra("currentImageIndex",-1);
        setListeners();
        setAdapter();

    }
    //endregion

    //region Private Methods...
    private void setAdapter(){
        viewPagerAdapter = new ViewPagerAdapter(context,imageUrl);
        viewPagerImages.setAdapter(viewPagerAdapter);
        // Runs after setAdapter, because the pager needs its adapter to know which pages exist.
        viewPagerImages.setCurrentItem(currentIndex);
    }

    private void setListeners(){
        imageViewClose.setOnClickListener(this);
    }
    //endregion

    //region Interface Implementation Methods...
    @Override
    public void onClick(View view) {
        // The close button is the only view registered with this listener.
        switch (view.getId()){
            case R.id.imageViewClose:
                onBackPressed();
                break;
        }
    }
    //endregion
}
