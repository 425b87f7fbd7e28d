/*
 * A custom view that shows the signed-in driver's ride history in a pull-to-refresh list. Each
 * constructor inflates the same layout into the view. startLoad reads the stored user, prepares
 * the list and spinner, and starts the first fetch; every later pull repeats that fetch. The
 * response callback parses the ride bookings, installs a fresh adapter and switches between the
 * list and a "no record" text. startLoad has to run before any refresh, because it sets the user
 * and the refresh listener that the fetch relies on.
 */
package com.solnera.gosolo.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.DriverRideRequestsAdapter;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.RideHistory;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DriverRidesHistoryView extends RelativeLayout{

    RelativeLayout relativeLayoutHistory;
    SwipeRefreshLayout srlHistory;
    RecyclerView recyclerViewHistory;
    CustomTextView textViewNoRecord;
    private User user;
    private DriverRideRequestsAdapter driverRideRequestsAdapter;
    private ArrayList<RideHistory> rideHistory;

    public DriverRidesHistoryView(Context context) {
        super(context);
        setUpViews();
    }

    public DriverRidesHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViews();
    }

    public DriverRidesHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpViews();
    }

    @SuppressLint("NewApi")
    public DriverRidesHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setUpViews();
    }

    private void setUpViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // The layout is inflated without attaching, so its children can be looked up first;
            // addView then makes it this view's child. If the inflater is missing, the child
            // fields stay null.
            View view = inflater.inflate(R.layout.driver_rides_history_layout, this, false);

            relativeLayoutHistory = view.findViewById(R.id.relativeLayoutHistory);
            srlHistory = view.findViewById(R.id.srlHistory);
            recyclerViewHistory = view.findViewById(R.id.recyclerViewHistory);
            textViewNoRecord = view.findViewById(R.id.textViewNoRecord);

            addView(view);
        }
    }

    public void startLoad(){

        // The user is reread from shared preferences under "user" on each start, and its id
        // becomes the Driver_Id of every fetch.
        user = (User) AppSharedPreferences.getSharedObject(getContext(), "user", User.class);

        rideHistory = new ArrayList<>();
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        srlHistory.setColorSchemeColors(getResources().getColor(R.color.theme), getResources().getColor(R.color.theme), getResources().getColor(R.color.theme));
        srlHistory.setRefreshing(true);
        srlHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callGetRideHistoryService();
            }
        });
        callGetRideHistoryService();
    }

    /*
      ** Web service call to Get Driver Ride History
      */
    private void callGetRideHistoryService() {
        HashMap<String, String> headers = new HashMap<>(), params = new HashMap<>();
        // Headers stay empty; the only parameter is the driver's id as a string.
        params.put("Driver_Id", String.valueOf(user.getId()));

        WebService webService = new WebService();
        webService.callService(getContext(), 0, false, Services.Service.GET_DRIVER_RIDE_HISTORY, headers, params, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem responseItem) {
                // The spinner is stopped for every response, error or not, so a failed pull never
                // leaves it spinning.
                srlHistory.setRefreshing(false);
                if (responseItem.isError()) {
                    handleEmptyView(true);
                } else {
                    try {
                        // A status other than "Success", compared ignoring case, leaves the
                        // current views as they are.
                        if(responseItem.getStatus().equalsIgnoreCase("Success")) {
                            handleEmptyView(false);
                            JSONObject jsonObject = new JSONObject(responseItem.getResponse());
                            // The bookings sit under Result, then RideBooking, and Gson maps that
                            // array to RideHistory objects. Any parse failure lands in the catch
                            // below, after the spinner has already stopped.
                            rideHistory = new Gson().fromJson(
                                    jsonObject.getJSONObject("Result").getJSONArray("RideBooking").toString(),
                                    new TypeToken<List<RideHistory>>() {
                                    }.getType());

                            if(rideHistory != null) {
                                setAdapter();
                                // When the parsed list is empty, the list shown just above is
                                // swapped back for the no-record text.
                                handleEmptyView(rideHistory.isEmpty());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Exactly one of the two views is visible afterwards: true shows the text and removes the list
     * from layout, false does the reverse.
     */
    private void handleEmptyView(boolean noRecord) {
        if(noRecord) {
            textViewNoRecord.setVisibility(VISIBLE);
            recyclerViewHistory.setVisibility(GONE);
        } else {
            textViewNoRecord.setVisibility(GONE);
            recyclerViewHistory.setVisibility(VISIBLE);
        }
    }

    private void setAdapter() {
        // A new adapter is built on each successful fetch, so a refresh replaces the whole list
        // instead of appending to it.
        driverRideRequestsAdapter = new DriverRideRequestsAdapter(getContext(), rideHistory);
        recyclerViewHistory.setAdapter(driverRideRequestsAdapter);
    }
}
