/*
 * Lists a tourist's photographer bookings fetched from the server in a vertical RecyclerView with
 * pull-to-refresh. Construction only inflates the layout and captures its children. startLoad,
 * which the host must call afterwards, reads the saved user, prepares the list and spinner, and
 * fires the first request. That request and every pull send the user's id; the callback stops the
 * spinner, then shows either the no-record text or a new adapter over the parsed bookings.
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
import com.solnera.gosolo.adapter.TouristPhotographerBookingRequestsAdapter;
import com.solnera.gosolo.model.PhotographerHistoryBooking;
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

public class TouristPhotographerBookingHistoryView extends RelativeLayout {

    RelativeLayout relativeLayoutHistory;
    SwipeRefreshLayout srlHistory;
    RecyclerView recyclerViewHistory;
    CustomTextView textViewNoRecord;
    private TouristPhotographerBookingRequestsAdapter touristPhotographerBookingRequestsAdapter;

    /**
     * Loaded by startLoad and read on each request; a request before startLoad would dereference
     * null.
     */
    private User user;
    /**
     * Starts empty and is swapped for the deserialized list whenever a Success reply parses.
     */
    private ArrayList<PhotographerHistoryBooking> photographerHistoryBookings;


    /**
     * Every constructor ends in setUpViews, so the children exist whether the view is built in
     * code or from XML.
     */
    public TouristPhotographerBookingHistoryView(Context context) {
        super(context);
        setUpViews();
    }

    public TouristPhotographerBookingHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViews();
    }

    public TouristPhotographerBookingHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpViews();
    }

    @SuppressLint("NewApi")
    public TouristPhotographerBookingHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setUpViews();
    }

    /**
     * Inflates the photographer history layout without attaching it, then adds it as this view's
     * only child and keeps references to its parts.
     */
    private void setUpViews() {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // If no inflater is returned the fields remain null and startLoad would fail on them.
        if (inflater != null) {

            View view = inflater.inflate(
                    R.layout.tourist_photographer_booking_history_layout, this, false);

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
     * Must run after construction and before any refresh; because the refresh listener is attached
     * here, pulls cannot fire before user is set.
     */
    public void startLoad() {

        user = (User) AppSharedPreferences.getSharedObject(getContext(), "user", User.class);

        photographerHistoryBookings = new ArrayList<PhotographerHistoryBooking>();
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));

        // All three scheme colours are the theme colour, so the spinner keeps one colour.
        srlHistory.setColorSchemeColors(getResources().getColor(R.color.theme), getResources().getColor(R.color.theme), getResources().getColor(R.color.theme));
        // The spinner runs until the first reply; each callback clears it before looking at the
        // result.
        srlHistory.setRefreshing(true);
        srlHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callGetPhotographerBookingHistoryService();
            }
        });

        callGetPhotographerBookingHistoryService();
    }


    /**
     * Builds a request with an empty header map and the user's id as a string (id 7 gives
     * Tourist_Id "7").
     */
    private void callGetPhotographerBookingHistoryService() {

        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> data = new HashMap<String, String>();

        data.put("Tourist_Id", String.valueOf(user.getId()));

        WebService webService = new WebService();
        webService.callService(
                getContext(),
                0,
                false,
                Services.Service.GET_TOURIST_PHOTOGRAPHER_BOOKING_HISTORY,
                headers,
                data,
                new WebServiceResponse() {

                    @Override
                    public void onWebServiceResponse(ResponseItem responseItem) {
                        srlHistory.setRefreshing(false);
                        // An error reply hides the list and shows the no-record text.
                        if (responseItem.isError()) {
                            handleEmptyView(true);
                        } else {
                            try {

                                // Only a Success status, in any letter case, updates the list;
                                // other statuses leave the views as they were.
                                if (responseItem.getStatus()
                                        .equalsIgnoreCase(
                                                "Success")) {

                                    // The list is made visible before parsing, so an empty
                                    // BookPhotographerHistory array shows an empty list, not the
                                    // no-record text.
                                    handleEmptyView(false);

                                    JSONObject joResponse = new JSONObject(
                                            responseItem.getResponse());

                                    // Reads Result.BookPhotographerHistory; a missing key or
                                    // malformed body throws, is printed by the catch, and keeps
                                    // the old adapter.
                                    photographerHistoryBookings = new Gson().fromJson(joResponse.getJSONObject("Result").getJSONArray("BookPhotographerHistory").toString(),
                                            new TypeToken<List<PhotographerHistoryBooking>>() {
                                            }.getType());

                                    if (photographerHistoryBookings != null) {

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

    private void handleEmptyView(boolean noRecord) {

        if (noRecord) {

            textViewNoRecord.setVisibility(VISIBLE);
            recyclerViewHistory.setVisibility(GONE);

        } else {

            textViewNoRecord.setVisibility(GONE);
            recyclerViewHistory.setVisibility(VISIBLE);

        }

    }

    private void setAdapter() {

        // Each successful load creates a fresh adapter; two parsed bookings give two rows.
        touristPhotographerBookingRequestsAdapter = new TouristPhotographerBookingRequestsAdapter(getContext(), photographerHistoryBookings);
        recyclerViewHistory.setAdapter(touristPhotographerBookingRequestsAdapter);
    }
}
