/*
 * Shows a driver's ride history in a DriverRidesHistoryView under a toolbar with a back arrow. The
 * list loads once in onCreate and again whenever an EventBus event reaches onMessageEvent on the
 * main thread. The activity registers with the default bus in onStart and unregisters in
 * onDestroy. Events that arrive while the screen is stopped but not destroyed still trigger a
 * reload.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.customviews.DriverRidesHistoryView;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverHistoryScreen extends BaseActivity implements View.OnClickListener {

    private Context context;
    private User user;
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.driverRidesHistoryView)
    DriverRidesHistoryView driverRidesHistoryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_history_screen);
        context = this;

        ButterKnife.bind(this);
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);

        initHeader();

        setListeners();

        // First load, run only after binding so the history view field is set.
        driverRidesHistoryView.startLoad();

    }

    private void initHeader() {

        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.rides));

        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, null, null, null);

    }

    private void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground; the guard keeps it
        // from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped so that a failure while unregistering is only logged and does not interrupt
            // destruction.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes Object as its event type, so it is not tied to one event class; each delivered event
     * reruns startLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        driverRidesHistoryView.startLoad();
    }

}
