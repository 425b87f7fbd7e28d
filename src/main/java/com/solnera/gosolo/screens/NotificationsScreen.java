/*
 * Shows the signed-in user's notifications in a vertical list filled by one server request, with
 * pull-to-refresh repeating that request. onCreate loads the stored user, binds the views and
 * builds the toolbar. Then initLayout sets up the list and fires the first request with the
 * refresh spinner already on. Each response stops the spinner and, on success, replaces the
 * notifications list and builds a fresh adapter. handleEmptyView switches between the list and the
 * no-record text.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.NotificationAdapter;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.Notification;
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

public class NotificationsScreen extends BaseActivity implements View.OnClickListener{

    private Context context;
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.srlNotifications)
    SwipeRefreshLayout srlNotifications;
    @BindView(R.id.recyclerViewNotifications)
    RecyclerView recyclerViewNotifications;
    @BindView(R.id.textViewNoRecord)
    CustomTextView textViewNoRecord;

    private ArrayList<Notification> notifications;
    private NotificationAdapter notificationAdapter;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications_screen);
        context = this;
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        // The user must be loaded before initLayout runs, because the request it starts reads
        // user.getId() for the User_Id parameter.
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);

        initHeader();
        initLayout();
    }


    private void initLayout() {
        notifications = new ArrayList<>();
        recyclerViewNotifications.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        srlNotifications.setColorSchemeColors(getResources().getColor(R.color.theme), getResources().getColor(R.color.theme), getResources().getColor(R.color.theme));
        // The spinner is turned on by hand because the first load starts directly rather than from
        // a swipe. The response callback turns it off again.
        srlNotifications.setRefreshing(true);
        srlNotifications.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callGetNotificationsService();
            }
        });
        callGetNotificationsService();
    }

    public void callGetNotificationsService() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("User_Id", String.valueOf(user.getId()));
        // Only a service error shows the no-record text. A non-Success status or an exception
        // while parsing stops the spinner and leaves the views as they were.
        new WebService().callService(context, 0, false, Services.Service.GET_MY_NOTIFICATIONS, headers, params, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem response) {
                srlNotifications.setRefreshing(false);
                if (response.isError()) {
                    handleEmptyView(true);
                } else {
                    try {
                        if (response.getStatus().equalsIgnoreCase("Success")) {
                            // The list is made visible before parsing. An empty Notifications
                            // array gives an adapter with no rows and shows the no-record text.
                            handleEmptyView(false);
                            JSONObject jsonObject = new JSONObject(response.getResponse());
                            // Reads the array under Result.Notifications in the response body. A
                            // missing key throws a JSON exception, which the catch below swallows.
                            notifications = new Gson().fromJson(jsonObject.getJSONObject("Result").getJSONArray("Notifications").toString(), new TypeToken<List<Notification>>(){}.getType());
                            if(notifications != null) {
                                setAdapter();
                                handleEmptyView(notifications.isEmpty());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void setAdapter() {
        // A new adapter is built for each response instead of updating the old one, so the list
        // shows only the latest reply.
        notificationAdapter = new NotificationAdapter(context, notifications);
        recyclerViewNotifications.setAdapter(notificationAdapter);
    }

    private void initHeader() {
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.notifications_caps));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, null, null, null);
    }

    /**
     * Passing true shows the no-record text and removes the list from layout with GONE; passing
     * false does the reverse.
     */
    private void handleEmptyView(boolean visible) {
        if (visible) {
            textViewNoRecord.setVisibility(View.VISIBLE);
            recyclerViewNotifications.setVisibility(View.GONE);
        } else {
            textViewNoRecord.setVisibility(View.GONE);
            recyclerViewNotifications.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
