/*
 * Shows a tourist's hotel room booking history as a vertical list with pull-to-refresh, fetched
 * from the server. The constructors inflate the layout and keep its child views. The host must
 * then call startLoad, which reads the stored user, sets up the list and spinner, and sends the
 * first request. Each request, initial or from a pull, sends the user's id, and the callback
 * either shows the no-record text or parses the returned array into a fresh adapter.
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
import com.solnera.gosolo.adapter.TouristHotelBookingRequestsAdapter;
import com.solnera.gosolo.model.HotelBookingHistory;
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

public class TouristHotelBookingHistoryView extends RelativeLayout {

    RelativeLayout relativeLayoutHistory;
    SwipeRefreshLayout srlHistory;
    RecyclerView recyclerViewHistory;
    CustomTextView textViewNoRecord;
    private TouristHotelBookingRequestsAdapter touristHotelBookingRequestsAdapter;

    /**
     * Set in startLoad and dereferenced by every request, so no request may run before startLoad.
     */
    private User user;
    /**
     * Emptied in startLoad and replaced by the Gson result of each successful reply; the adapter
     * is built over this list.
     */
    private ArrayList<HotelBookingHistory> hotelBookingHistory;


    public TouristHotelBookingHistoryView(Context context) {
        super(context);
        setUpViews();
    }

    public TouristHotelBookingHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViews();
    }

    public TouristHotelBookingHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpViews();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API level 21, hence the lint
     * suppression.
     */
    @SuppressLint("NewApi")
    public TouristHotelBookingHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setUpViews();
    }

    private void setUpViews() {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater nothing is added and the child fields stay null, yet startLoad uses
        // them without a check.
        if (inflater != null) {

            // Inflated with attachToRoot false and then added explicitly, so the layout root
            // becomes this view's single child.
            View view = inflater.inflate(
                    R.layout.tourist_hotel_booking_history_layout, this, false);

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
     * Call once after construction; the refresh listener is registered here, so a pull can only
     * trigger a request after user has been loaded.
     */
    public void startLoad() {

        user = (User) AppSharedPreferences.getSharedObject(getContext(), "user", User.class);

        hotelBookingHistory = new ArrayList<HotelBookingHistory>();
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));

        // Passing the theme colour three times makes the spinner cycle show a single colour.
        srlHistory.setColorSchemeColors(getResources().getColor(R.color.theme), getResources().getColor(R.color.theme), getResources().getColor(R.color.theme));
        // Turned on before the first request; the callback turns it off first thing, whatever the
        // reply.
        srlHistory.setRefreshing(true);
        srlHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callGetHotelBookingHistoryService();
            }
        });

        callGetHotelBookingHistoryService();
    }


    /**
     * Sends the stored id as text, for example id 42 becomes Tourist_Id "42", with no headers.
     */
    private void callGetHotelBookingHistoryService() {

        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> data = new HashMap<String, String>();

        data.put("Tourist_Id", String.valueOf(user.getId()));

        WebService webService = new WebService();
        webService.callService(
                getContext(),
                0,
                false,
                Services.Service.GET_TOURIST_HOTEL_BOOKING_HISTORY,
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

                                // A status other than Success, compared ignoring case, changes
                                // nothing but the spinner.
                                if (responseItem.getStatus()
                                        .equalsIgnoreCase(
                                                "Success")) {

                                    // Shown before parsing, so a Success reply with an empty array
                                    // yields an empty list rather than the no-record text.
                                    handleEmptyView(false);

                                    JSONObject joResponse = new JSONObject(
                                            responseItem.getResponse());

                                    // Expects {"Result":{"RoomBookingHistory":[...]}}; a missing
                                    // key throws, the catch below prints it, and the previous
                                    // adapter stays.
                                    hotelBookingHistory = new Gson().fromJson(joResponse.getJSONObject("Result").getJSONArray("RoomBookingHistory").toString(),
                                            new TypeToken<List<HotelBookingHistory>>() {
                                            }.getType());

                                    if (hotelBookingHistory != null) {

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

    /**
     * Builds a new adapter over the current list on each load; three parsed bookings give three
     * rows.
     */
    private void setAdapter() {

        touristHotelBookingRequestsAdapter = new TouristHotelBookingRequestsAdapter(getContext(), hotelBookingHistory);
        recyclerViewHistory.setAdapter(touristHotelBookingRequestsAdapter);
    }
}
