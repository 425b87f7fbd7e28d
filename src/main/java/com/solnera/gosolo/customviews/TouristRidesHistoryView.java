/*
 * Presents a tourist's ride history from the server as a vertical list that can be pulled to
 * refresh. The constructors inflate the layout and hold its children. The host then calls
 * startLoad, which loads the saved user, sets up the list and spinner, and requests the history.
 * Each reply, from the first load or a pull, stops the spinner and either shows the no-record text
 * or replaces the adapter with one over the parsed rides.
 */
package com.solnera.gosolo.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.TouristRideRequestsAdapter;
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

public class TouristRidesHistoryView extends RelativeLayout {

    RelativeLayout relativeLayoutHistory;
    SwipeRefreshLayout srlHistory;
    RecyclerView recyclerViewHistory;
    CustomTextView textViewNoRecord;
    private TouristRideRequestsAdapter touristRideRequestsAdapter;

    /**
     * Filled by startLoad; the request reads its id, so startLoad has to come first.
     */
    private User user;
    /**
     * Reset to empty in startLoad and overwritten by each successful parse; handed to the adapter
     * by setAdapter.
     */
    private ArrayList<RideHistory> rideHistory;


    public TouristRidesHistoryView(Context context) {
        super(context);
        setUpViews();
    }

    public TouristRidesHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViews();
    }

    public TouristRidesHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpViews();
    }

    /**
     * Needed for the API 21 four-argument super constructor; otherwise it behaves like the other
     * constructors.
     */
    @SuppressLint("NewApi")
    public TouristRidesHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setUpViews();
    }

    private void setUpViews() {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With no inflater the child fields stay null and the later calls in startLoad would
        // throw.
        if (inflater != null) {

            // Not attached during inflation; addView below makes the inflated root the single
            // child.
            View view = inflater.inflate(
                    R.layout.tourist_rides_history_layout, this, false);

            relativeLayoutHistory = view
                    .findViewById(R.id.relativeLayoutHistory);

            srlHistory = view
                    .findViewById(R.id.srlHistory);

            recyclerViewHistory = view
                    .findViewById(R.id.recyclerViewHistory);

            textViewNoRecord = view
                    .findViewById(R.id.textViewNoRecord);

            addView(view);
        }

    }

    /**
     * Call once the view exists; the refresh listener attached here is the only other route to the
     * request, and it fires only after user is loaded.
     */
    public void startLoad() {

        user = (User) AppSharedPreferences.getSharedObject(getContext(), "user", User.class);

        rideHistory = new ArrayList<RideHistory>();
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));

        // The theme colour appears three times, so the refresh indicator does not change colour.
        srlHistory.setColorSchemeColors(getResources().getColor(R.color.theme), getResources().getColor(R.color.theme), getResources().getColor(R.color.theme));
        // Shows loading until the callback, which clears it before any other step.
        srlHistory.setRefreshing(true);
        srlHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callGetRideHistoryService();
            }
        });

        callGetRideHistoryService();
    }


    /**
     * Sends Tourist_Id built from the user's id (id 15 becomes "15") with no headers.
     */
    private void callGetRideHistoryService() {

        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> data = new HashMap<String, String>();

        data.put("Tourist_Id", String.valueOf(user.getId()));

        WebService webService = new WebService();
        webService.callService(
                getContext(),
                0,
                false,
                Services.Service.GET_TOURIST_RIDE_HISTORY,
                headers,
                data,
                new WebServiceResponse() {

                    @Override
                    public void onWebServiceResponse(ResponseItem responseItem) {
                        srlHistory.setRefreshing(false);
                        if (responseItem.isError()) {
                            handleEmptyView(true);
                        } else {
                            try {

                                // A non-Success status, ignoring case, leaves both the list and
                                // the no-record text as they were.
                                if (responseItem.getStatus()
                                        .equalsIgnoreCase(
                                                "Success")) {

                                    // Runs before parsing, so an empty RidesHistory array still
                                    // shows the empty list rather than the no-record text.
                                    handleEmptyView(false);

                                    JSONObject joResponse = new JSONObject(
                                            responseItem.getResponse());

                                    // Expects {"Result":{"RidesHistory":[...]}}; if either key is
                                    // missing org.json throws and the catch only prints it,
                                    // keeping any previous rows.
                                    rideHistory = new Gson().fromJson(
                                            joResponse.getJSONObject(
                                                    "Result")
                                                    .getJSONArray("RidesHistory").
                                                    toString(),
                                            new TypeToken<List<RideHistory>>() {
                                            }.getType());

                                    if (rideHistory != null) {

                                        setAdapter();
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
     * Shows exactly one of the no-record text and the list.
     */
    private void handleEmptyView(boolean noRecord) {

         if (noRecord) {

             textViewNoRecord.setVisibility(VISIBLE);
             recyclerViewHistory.setVisibility(GONE);

         } else {

             textViewNoRecord.setVisibility(GONE);
             recyclerViewHistory.setVisibility(VISIBLE);

         }

    }

    /**
     * Replaces any earlier adapter; four parsed rides give four rows.
     */
    private void setAdapter() {

        touristRideRequestsAdapter = new TouristRideRequestsAdapter(getContext(), rideHistory);
        recyclerViewHistory.setAdapter(touristRideRequestsAdapter);
    }

}
