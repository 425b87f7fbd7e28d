/*
 * Shows a tourist's booking history as three stacked views for rides, hotels and photographers,
 * with a radio group choosing which one is visible. onCreate binds the views, sets up the
 * back-arrow toolbar, wires the radio group and then asks all three views to load. From its first
 * onStart until onDestroy the activity is registered on the default EventBus, and any event posted
 * there reloads all three views on the main thread.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.customviews.TouristHotelBookingHistoryView;
import com.solnera.gosolo.customviews.TouristPhotographerBookingHistoryView;
import com.solnera.gosolo.customviews.TouristRidesHistoryView;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TouristHistoryScreen extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.radioGroupHistory)
    RadioGroup radioGroupHistory;
    @BindView(R.id.radioButtonRides)
    RadioButton radioButtonRides;
    @BindView(R.id.radioButtonHotels)
    RadioButton radioButtonHotels;
    @BindView(R.id.radioButtonPhotographers)
    RadioButton radioButtonPhotographers;
    @BindView(R.id.touristRidesHistoryView)
    TouristRidesHistoryView touristRidesHistoryView;
    @BindView(R.id.touristHotelsHistoryView)
    TouristHotelBookingHistoryView touristHotelsHistoryView;
    @BindView(R.id.touristPhotographersHistoryView)
    TouristPhotographerBookingHistoryView touristPhotographersHistoryView;
    private Context context;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourist_history_screen);
        // context must be set before the preference read below, which takes it.
        context = this;
        // Binding has to come before initHeader, setListeners and initLayout, which all use the
        // bound fields and would otherwise reach null views.
        ButterKnife.bind(this);
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
        initHeader();
        setListeners();
        initLayout();
    }

    private void initLayout() {
        // All three views start loading, not only the visible one, so switching tabs shows data
        // already requested; the event handler calls this again to refresh them together.
        touristRidesHistoryView.startLoad();
        touristHotelsHistoryView.startLoad();
        touristPhotographersHistoryView.startLoad();
    }

    private void setListeners() {
        radioGroupHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch shows one view and hides the other two with GONE so the hidden ones
                // take no space; an id matching no button, such as -1 when the group is cleared,
                // leaves visibility unchanged.
                if(checkedId == radioButtonRides.getId()) {
                    touristRidesHistoryView.setVisibility(View.VISIBLE);
                    touristHotelsHistoryView.setVisibility(View.GONE);
                    touristPhotographersHistoryView.setVisibility(View.GONE);
                }
                else if(checkedId == radioButtonHotels.getId()) {
                    touristRidesHistoryView.setVisibility(View.GONE);
                    touristHotelsHistoryView.setVisibility(View.VISIBLE);
                    touristPhotographersHistoryView.setVisibility(View.GONE);
                }
                else if(checkedId == radioButtonPhotographers.getId()) {
                    touristRidesHistoryView.setVisibility(View.GONE);
                    touristHotelsHistoryView.setVisibility(View.GONE);
                    touristPhotographersHistoryView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initHeader() {
        // The back selector goes in the first image slot and the title in the fifth text slot;
        // every other slot receives null.
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.bookings));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, null, null, null, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check stops a later onStart, after the activity was stopped and restarted, from
        // registering a second time, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering happens only here, so the screen stays on the bus while stopped; an
            // exception from unregister is printed rather than thrown out of onDestroy.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the parameter typed as Object and the default bus's event inheritance, every posted
     * event reaches this method whatever its class; the event itself is ignored and all three
     * lists reload.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        //Refresh data
        initLayout();
    }
}
