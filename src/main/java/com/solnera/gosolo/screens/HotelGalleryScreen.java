/*
 * Shows the image gallery of one hotel in a two-column grid that can be pulled down to reload.
 * onCreate binds the views, reads the hotel passed in the starting intent, fills the header and
 * the name and city labels, then sets up the grid and starts the first request. Each reply from
 * the gallery service stops the refresh spinner. It then either builds a new adapter over the
 * parsed images or shows the no-record text in place of the grid. handleEmptyView keeps exactly
 * one of those two views visible.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.HotelGalleryAdapter;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.Hotel;
import com.solnera.gosolo.model.HotelGallery;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HotelGalleryScreen extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.textViewHotelName)
    CustomTextView textViewHotelName;

    @BindView(R.id.textViewHotelCity)
    CustomTextView textViewHotelCity;


    @BindView(R.id.srlHotelGallery)
    SwipeRefreshLayout srlHotelGallery;

    @BindView(R.id.recyclerViewHotelGallery)
    RecyclerView recyclerViewHotelGallery;

    @BindView(R.id.textViewNoRecord)
    CustomTextView textViewNoRecord;


    /**
     * Set to the activity itself in onCreate and passed to the adapter, the web service and the
     * shared-preferences lookup.
     */
    private Context context;

    private User user;

    private HotelGalleryAdapter hotelGalleryAdapter;

    /**
     * Reassigned on every successful reply, so the adapter built in setAdapter always wraps the
     * latest parsed list.
     */
    private ArrayList<HotelGallery> hotelGalleries;

    /**
     * Read once from the intent, then used for the labels and as the only request parameter.
     */
    private Hotel hotel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hotel_gallery_screen);

        context = this;

        // Has to follow setContentView, because the bound views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);

        // initData and callGetHotelGalleryService both dereference this value, so the activity has
        // to be started with a Hotel under the "hotel" extra.
        hotel = (Hotel) getIntent().getSerializableExtra("hotel");

        initHeader();

        // Runs before initLayout, so the name and city are on screen while the first request is
        // still pending.
        initData();

        initLayout();
    }

    private void initLayout() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerViewHotelGallery.setLayoutManager(gridLayoutManager);
        hotelGalleries = new ArrayList<>();
        // The same theme colour is passed three times, so the spinner keeps one colour through its
        // whole animation.
        srlHotelGallery.setColorSchemeColors(getResources().getColor(R.color.theme), getResources().getColor(R.color.theme), getResources().getColor(R.color.theme));
        // Shows the spinner before the first request; the response callback is the only place that
        // turns it off.
        srlHotelGallery.setRefreshing(true);
        srlHotelGallery.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Brings the grid back before a manual reload, so an earlier empty result doesn't
                // stay on screen while the new request runs.
                handleEmptyView(false);
                callGetHotelGalleryService();
            }
        });
        callGetHotelGalleryService();
    }

    private void initData()
    {
        textViewHotelName.setText(hotel.getName());
        textViewHotelCity.setText(hotel.getCity());
    }

    private void initHeader() {
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null,null,null,null);
        customToolbar.initHeaderText(null,getString(R.string.hotel_gallery),null,null,null);
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        },null,null,null,null);
    }

    /**
     * Builds a fresh adapter over the current list instead of notifying an old one, because the
     * list field points to a new object after each reply.
     */
    private void setAdapter() {
        hotelGalleryAdapter = new HotelGalleryAdapter(context, hotelGalleries);
        recyclerViewHotelGallery.setAdapter(hotelGalleryAdapter);
    }

    private void callGetHotelGalleryService() {
        HashMap<String, String> headerMap = new HashMap<>();
        HashMap<String, String> dataMap = new HashMap<>();
        // The id is sent as text, for example an id of 42 becomes the value "42" under "Hotel_Id".
        dataMap.put("Hotel_Id", String.valueOf(hotel.getId()));
        new WebService().callService(context, 0, false, Services.Service.GET_HOTEL_GALLERY, headerMap, dataMap, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem responseItem) {
                // Stops the spinner for every outcome, error or not, before the reply is looked
                // at.
                srlHotelGallery.setRefreshing(false);
                if (responseItem.isError()) {
                    handleEmptyView(true);
                } else {
                    try {
                        // The status is compared without regard to case; any status other than
                        // "Success" leaves the views as they were before the reply.
                        if (responseItem.getStatus().equalsIgnoreCase("Success")) {
                            handleEmptyView(false);
                            JSONObject jsonObject = new JSONObject(responseItem.getResponse());
                            // Replaces the list rather than appending to it, so each refresh shows
                            // only the latest reply. A missing key throws JSONException, which is
                            // caught below, and the no-record text shows instead of the grid.
                            hotelGalleries = new Gson().fromJson(jsonObject.getJSONObject("Result").getJSONObject("Hotel").getJSONArray("Hotel_Images").toString(), new TypeToken<List<HotelGallery>>() {
                            }.getType());
                            // A list with items gets a new adapter and stays visible.
                            if (hotelGalleries != null && hotelGalleries.size() > 0) {
                                setAdapter();
                            } else {
                                // A parsed but empty list still gets an adapter, so images from an
                                // earlier load are replaced by an empty grid. The no-record text
                                // then covers it.
                                if (hotelGalleries != null) {
                                    setAdapter();
                                }
                                handleEmptyView(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handleEmptyView(true);
                    }
                }
            }
        });

    }
    /**
     * true shows the no-record text and removes the grid from layout with GONE; false does the
     * reverse.
     */
    private void handleEmptyView(boolean showEmptyView) {
        if (showEmptyView) {
            textViewNoRecord.setVisibility(View.VISIBLE);
            recyclerViewHotelGallery.setVisibility(View.GONE);
        } else {
            textViewNoRecord.setVisibility(View.GONE);
            recyclerViewHotelGallery.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
