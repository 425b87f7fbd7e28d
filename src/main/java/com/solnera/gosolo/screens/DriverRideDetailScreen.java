/*
 * Shows one ride, passed in the launching intent under "ride", and lets the driver mark it
 * completed or rejected. initData fills labelled text fields from the RideHistory and sets which
 * action buttons appear for its status. A tap sends UPDATE_RIDE_STATUS with the new status code.
 * On success, the local ride gets that status, initData redraws the screen and its buttons, and a
 * plain Object event is posted on the default EventBus.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.RideHistory;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;
import com.solnera.gosolo.util.DateTimeUtil;
import com.solnera.gosolo.util.Enums;
import com.solnera.gosolo.util.Utils;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the complete and reject texts share one onClick switch.
 */
public class DriverRideDetailScreen extends BaseActivity implements View.OnClickListener {

    private Context context;

    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.textViewTouristName)
    CustomTextView textViewTouristName;
    @BindView(R.id.textViewCityFrom)
    CustomTextView textViewCityFrom;
    @BindView(R.id.textViewCityDestination)
    CustomTextView textViewCityDestination;
    @BindView(R.id.textViewPickupPoint)
    CustomTextView textViewPickupPoint;
    @BindView(R.id.textViewNotes)
    CustomTextView textViewNotes;
    @BindView(R.id.textViewFare)
    CustomTextView textViewFare;
    @BindView(R.id.textViewStatus)
    CustomTextView textViewStatus;
    @BindView(R.id.textViewDate)
    CustomTextView textViewDate;
    @BindView(R.id.textViewTime)
    CustomTextView textViewTime;
    @BindView(R.id.textViewCompleteRequest)
    CustomTextView textViewCompleteRequest;
    @BindView(R.id.textViewRejectRequest)
    CustomTextView textViewRejectRequest;

    //Global
    private User user;
    /**
     * Read from the intent and changed in place when a status update succeeds.
     */
    private RideHistory rideHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_ride_detail_screen);

        context = this;
        ButterKnife.bind(this);

        Utils.hideKeyboard(context, relativeLayoutParent);

        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
        // The extra must be present, since initData reads from this object at once.
        rideHistory = (RideHistory) getIntent().getSerializableExtra("ride");

        initHeader();
        initData();
        setListeners();
    }

    private void setListeners() {
        textViewCompleteRequest.setOnClickListener(this);
        textViewRejectRequest.setOnClickListener(this);
    }

    private void initHeader() {
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.ride_detail));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, null, null, null);
    }

    private void initData() {
        String touristName = "Name: " + rideHistory.getTourist().getFullName();
        textViewTouristName.setText(touristName);

        String from = "From: " + rideHistory.getDriverCurrentLocation();
        textViewCityFrom.setText(from);

        String destination = "To: " + rideHistory.getDriverDestinationLocation();
        textViewCityDestination.setText(destination);

        String pickPoint = "Pickup: " + rideHistory.getTouristPickUpLocation();
        textViewPickupPoint.setText(pickPoint);

        // Empty or null notes leave just the "Notes: " label.
        String notes = !TextUtils.isEmpty(rideHistory.getNotes()) ? "Notes: " + rideHistory.getNotes() : "Notes: ";
        textViewNotes.setText(notes);

        // A fare of 500 shows as "Fare: PKR-500/-".
        String fare = "Fare: PKR-" + rideHistory.getFare() + "/-";
        textViewFare.setText(fare);

        String status = Enums.RequestStatus.getStatusText(rideHistory.getStatus());
        textViewStatus.setText(status);

        // kk is a 1–24 hour. For hour 14 and minute 05, the time line reads "02 : 05 PM" and the
        // date line uses "dd, MMM yyyy".
        Date date = DateTimeUtil.getFormattedDateFromString(rideHistory.getTourTime(), "yyyy-MM-dd'T'kk:mm");
        String dateStr = DateTimeUtil.getFormattedDateFromDate(date, "dd, MMM yyyy");
        String timeStr = DateTimeUtil.getFormattedDateFromDate(date, "hh : mm a");

        textViewDate.setText(dateStr);
        textViewTime.setText(timeStr);

        //Set Visibility: 2 = completed, 3 = rejected
        if (rideHistory.getStatus() == 2 || rideHistory.getStatus() == 3)
            textViewRejectRequest.setVisibility(View.GONE);

        // Complete appears only for status 1. Reject is only ever hidden here, never shown again,
        // so after an update to 2 or 3 it stays hidden.
        if (rideHistory.getStatus() == 1)
            textViewCompleteRequest.setVisibility(View.VISIBLE);
        else
            textViewCompleteRequest.setVisibility(View.GONE);
    }

    /**
     * Sends the ride id, the tourist and driver ids, and the new status code as strings.
     */
    private void callUpdateRideStatusService(int status) {
        HashMap<String, String> headerParams = new HashMap<>();

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("Id", String.valueOf(rideHistory.getId()));
        requestParams.put("Tourist_Id", String.valueOf(rideHistory.getTourist_Id()));
        requestParams.put("Driver_Id", String.valueOf(rideHistory.getDriver_Id()));
        requestParams.put("Status", String.valueOf(status));

        WebService webService = new WebService();
        webService.callService(context, 0, true,
                Services.Service.UPDATE_RIDE_STATUS, headerParams, requestParams,
                new WebServiceResponse() {
                    @Override
                    public void onWebServiceResponse(ResponseItem responseObj) {
                        if (responseObj.isError()) {
                            AlertDialogs.showAlertDialogOk(context, getString(R.string.response_error_msg), null);
                        } else {
                            try {
                                if (responseObj.getStatus().equalsIgnoreCase("Success")) {
                                    JSONObject jsonObject = new JSONObject(responseObj.getResponse());
                                    // The server's Result text is shown as the confirmation
                                    // message.
                                    AlertDialogs.showAlertDialogOk(context, jsonObject.getString("Result"), null);
                                    // The status is set before initData so the redraw hides the
                                    // right buttons: completing from status 1 sets 2, which hides
                                    // both buttons.
                                    rideHistory.setStatus(status);
                                    initData();
                                    // Subscribers learn only that some ride changed, because the
                                    // event carries no data.
                                    EventBus.getDefault().post(new Object());
                                } else {
                                    AlertDialogs.showAlertDialogOk(context, responseObj.getServiceMessage(), null);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Reject sends 3 and complete sends 2, the same codes initData checks.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewRejectRequest:
                callUpdateRideStatusService(3);
                break;
            case R.id.textViewCompleteRequest:
                callUpdateRideStatusService(2);
                break;
        }
    }
}
