/*
 * Shows one ride from the intent extra "ride", with driver name, route, pickup point, notes, fare,
 * status and tour time, and lets the tourist reject it. onCreate binds the views, reads the
 * logged-in user and the ride, builds the toolbar, fills the fields and sets the click listener.
 * Tapping the reject view sends status 3 to the ride-status service. On success, the local ride
 * takes that status, initData redraws the screen and hides the reject view, and a plain Object is
 * posted on the default EventBus.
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

public class TouristRideDetailScreen extends BaseActivity implements View.OnClickListener {
    private Context context;
    private User user;

    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.textViewDriverName)
    CustomTextView textViewDriverName;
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
    @BindView(R.id.textViewRejectRequest)
    CustomTextView textViewRejectRequest;

    private RideHistory rideHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourist_ride_detail_screen);
        this.context = this;
        ButterKnife.bind(this);
        Utils.hideKeyboard(context, relativeLayoutParent);
        this.user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
        // getSerializableExtra returns null without the extra, and initData reads the ride without
        // a check, so callers must supply it.
        rideHistory = (RideHistory) getIntent().getSerializableExtra("ride");
        initHeader();
        initData();
        setListeners();
    }

    private void setListeners() {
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
        textViewDriverName.setText("Name: " + rideHistory.getDriver().getFullName());
        textViewCityFrom.setText("From: " + rideHistory.getDriverCurrentLocation());
        textViewCityDestination.setText("To: " + rideHistory.getDriverDestinationLocation());
        textViewPickupPoint.setText("Pickup: " + rideHistory.getTouristPickUpLocation());
        // Missing or empty notes still show the "Notes: " label, with nothing after it.
        textViewNotes.setText(!TextUtils.isEmpty(rideHistory.getNotes()) ? "Notes: " + rideHistory.getNotes() : "Notes: ");
        // The fare is appended as it is between a currency prefix and a "/-" suffix, so a fare of
        // 500 reads "Fare: PKR-500/-".
        textViewFare.setText("Fare: PKR-" + rideHistory.getFare() + "/-");
        textViewStatus.setText(Enums.RequestStatus.getStatusText(rideHistory.getStatus()));
        // The tour time is parsed with yyyy-MM-dd'T'kk:mm and shown twice, as day, month
        // abbreviation and year, and as a 12-hour time, so 09:05 becomes "09 : 05 AM".
        Date date = DateTimeUtil.getFormattedDateFromString(rideHistory.getTourTime(), "yyyy-MM-dd'T'kk:mm");
        String myDate = DateTimeUtil.getFormattedDateFromDate(date, "dd, MMM yyyy");
        String myTime = DateTimeUtil.getFormattedDateFromDate(date, "hh : mm a");
        textViewDate.setText(myDate);
        textViewTime.setText(myTime);
        // Status 3 is the value this screen sends when rejecting, and status 2 hides the view too.
        // Nothing here makes the view visible again, so once hidden it stays hidden.
        if (rideHistory.getStatus() == 3 || rideHistory.getStatus() == 2) {
            textViewRejectRequest.setVisibility(View.GONE);
        }
    }

    private void callRejectRequestService() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        // The request identifies the ride and both parties by their ids, sent as strings.
        params.put("Id", String.valueOf(rideHistory.getId()));
        params.put("Tourist_Id", String.valueOf(rideHistory.getTourist_Id()));
        params.put("Driver_Id", String.valueOf(rideHistory.getDriver_Id()));
        params.put("Status", "3");
        WebService webService = new WebService();

        webService.callService(context, 0, true, Services.Service.UPDATE_RIDE_STATUS, headers, params, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem responseItem) {
                // A transport error shows a generic message, and any status other than "Success"
                // shows the server's message. "Success" in any case parses the body as JSON and
                // shows its "Result" string. A parse failure or a null status is caught and only
                // printed, so no dialog appears.
                if (responseItem.isError()) {
                    AlertDialogs.showAlertDialogOk(context, getString(R.string.response_error_msg), null);
                } else {
                    try {
                        if (responseItem.getStatus().equalsIgnoreCase("Success")) {
                            JSONObject jsonObject = new JSONObject(responseItem.getResponse());
                            AlertDialogs.showAlertDialogOk(context, jsonObject.getString("Result"), null);
                            // Updating the local copy before redrawing lets initData hide the
                            // reject view without another server call.
                            rideHistory.setStatus(3);
                            initData();
                            // The event carries no data and only signals that a ride changed.
                            EventBus.getDefault().post(new Object());
                        } else {
                            AlertDialogs.showAlertDialogOk(context, responseItem.getServiceMessage(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textViewRejectRequest) {
            callRejectRequestService();
        }
    }
}
