/*
 * Shows one photographer booking passed in through the intent extra "photographer": the
 * photographer's name, the request status as text, and the booking's start time split into a date
 * line and a time line. onCreate inflates the layout and binds the views, then reads the logged-in
 * user from shared preferences and the booking from the intent. It then builds the toolbar, fills
 * the fields and sets the click listener, in that order. The reject view gets a click listener,
 * but initData sets it GONE.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.PhotographerHistoryBooking;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.util.DateTimeUtil;
import com.solnera.gosolo.util.Enums;
import com.solnera.gosolo.util.Utils;

import java.util.Date;

public class TouristPhotographerBookingDetailScreen extends BaseActivity implements View.OnClickListener {
    private Context context;
    private User user;

    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.textViewPhotographerName)
    CustomTextView textViewPhotographerName;
    @BindView(R.id.textViewStatus)
    CustomTextView textViewStatus;
    @BindView(R.id.textViewDate)
    CustomTextView textViewDate;
    @BindView(R.id.textViewTime)
    CustomTextView textViewTime;
    @BindView(R.id.textViewRejectRequest)
    CustomTextView textViewRejectRequest;

    private PhotographerHistoryBooking photographerHistoryBooking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks the views up in
        // the activity's window; hideKeyboard comes after binding because it needs the bound
        // parent layout.
        setContentView(R.layout.tourist_photographer_detail_screen);
        this.context = this;
        ButterKnife.bind(this);
        Utils.hideKeyboard(context, relativeLayoutParent);
        this.user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
        // getSerializableExtra returns null when the extra is absent, and initData reads the
        // booking without a check, so callers must always supply it.
        photographerHistoryBooking = (PhotographerHistoryBooking) getIntent().getSerializableExtra("photographer");
        initHeader();
        initData();
        setListeners();
    }

    private void setListeners() {
        textViewRejectRequest.setOnClickListener(this);
    }

    private void initHeader() {
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.photographer_detail));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, null, null, null);
    }

    private void initData() {
        textViewPhotographerName.setText("Name: " + photographerHistoryBooking.getPhotographer().getName());
        textViewStatus.setText(Enums.RequestStatus.getStatusText(photographerHistoryBooking.getStatus()));
        // The booking's "from" string is parsed with the pattern yyyy-MM-dd'T'kk:mm and then
        // formatted twice: once as day, month abbreviation and year for the date line, and once as
        // a 12-hour time with spaces around the colon and an AM/PM marker, so 14:30 appears as "02
        // : 30 PM".
        Date date = DateTimeUtil.getFormattedDateFromString(photographerHistoryBooking.getFrom(), "yyyy-MM-dd'T'kk:mm");
        String myDate = DateTimeUtil.getFormattedDateFromDate(date, "dd, MMM yyyy");
        String myTime = DateTimeUtil.getFormattedDateFromDate(date, "hh : mm a");
        textViewDate.setText(myDate);
        textViewTime.setText(myTime);
        textViewRejectRequest.setVisibility(View.GONE);
    }

    private void callRejectRequestService() {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the reject view has this activity as its click listener; the back arrow uses its
        // own anonymous listener set in initHeader.
        if (id == R.id.textViewRejectRequest) {
            callRejectRequestService();
        }
    }
}
