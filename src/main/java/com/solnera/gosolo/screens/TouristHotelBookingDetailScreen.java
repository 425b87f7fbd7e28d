/*
 * Shows one hotel booking taken from the launching intent: hotel name, city and address, room and
 * day counts, the three meal choices, the status text and the start date and time. onCreate binds
 * the views, calls Utils.hideKeyboard on the parent layout, reads the stored user and the booking,
 * then fills the toolbar and the text fields in initData. The reject action is hidden once the
 * fields are filled.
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
import com.solnera.gosolo.model.Hotel;
import com.solnera.gosolo.model.HotelBookingHistory;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.util.DateTimeUtil;
import com.solnera.gosolo.util.Enums;
import com.solnera.gosolo.util.Utils;

import java.util.Date;

public class TouristHotelBookingDetailScreen extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.textViewHotelName)
    CustomTextView textViewHotelName;
    @BindView(R.id.textViewCity)
    CustomTextView textViewCity;
    @BindView(R.id.textViewAddress)
    CustomTextView textViewAddress;
    @BindView(R.id.textViewNoOfRooms)
    CustomTextView textViewNoOfRooms;
    @BindView(R.id.textViewNoOfDays)
    CustomTextView textViewNoOfDays;
    @BindView(R.id.textViewBreakfast)
    CustomTextView textViewBreakfast;
    @BindView(R.id.textViewLunch)
    CustomTextView textViewLunch;
    @BindView(R.id.textViewDinner)
    CustomTextView textViewDinner;
    @BindView(R.id.textViewStatus)
    CustomTextView textViewStatus;
    @BindView(R.id.textViewDate)
    CustomTextView textViewDate;
    @BindView(R.id.textViewTime)
    CustomTextView textViewTime;
    @BindView(R.id.textViewRejectRequest)
    CustomTextView textViewRejectRequest;
    private Context context;
    private HotelBookingHistory hotelBookingHistory;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourist_hotel_detail_screen);
        context = this;
        ButterKnife.bind(this);
        Utils.hideKeyboard(context, relativeLayoutParent);
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
        // The intent must carry a HotelBookingHistory under the key "hotel"; initData dereferences
        // it and its hotel without a null check, so a missing extra ends creation with an
        // exception.
        hotelBookingHistory = (HotelBookingHistory) getIntent().getSerializableExtra("hotel");
        initHeader();
        initData();
        setListeners();
    }

    private void setListeners() {
        textViewRejectRequest.setOnClickListener(this);
    }

    private void initHeader() {
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.hotel_detail));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, null, null, null, null);
    }

    private void initData() {
        Hotel hotel = hotelBookingHistory.getHotel();
        // Each line is a fixed English label joined to the raw value by string concatenation, so a
        // null name, city or address shows as the text null.
        String name = "Name: " + hotel.getName();
        textViewHotelName.setText(name);

        String city = "City: " + hotel.getCity();
        textViewCity.setText(city);

        String address = "Address: " + hotel.getAddress();
        textViewAddress.setText(address);

        String rooms = "Rooms: " + hotelBookingHistory.getRooms();
        textViewNoOfRooms.setText(rooms);

        String days = "Days: " + hotelBookingHistory.getDays();
        textViewNoOfDays.setText(days);

        // Each meal flag becomes Yes or No, so a booking with breakfast only shows Breakfast: Yes,
        // Lunch: No, Dinner: No.
        String breakfast = "Breakfast: " + ((hotelBookingHistory.getBreakFast()) ? "Yes" : "No");
        String lunch = "Lunch: " + ((hotelBookingHistory.getLunch()) ? "Yes" : "No");
        String dinner = "Dinner: " + ((hotelBookingHistory.getDinner()) ? "Yes" : "No");
        textViewBreakfast.setText(breakfast);
        textViewLunch.setText(lunch);
        textViewDinner.setText(dinner);

        String status = Enums.RequestStatus.getStatusText(hotelBookingHistory.getStatus());
        textViewStatus.setText(status);

        // The from string is parsed with kk, the 1 to 24 hour field, and no seconds or zone; the
        // one resulting Date feeds both labels below.
        Date dateTime = DateTimeUtil.getFormattedDateFromString(hotelBookingHistory.getFrom(), "yyyy-MM-dd'T'kk:mm");

        String date = DateTimeUtil.getFormattedDateFromDate(dateTime, "dd, MMM yyyy");
        // hh with a gives a 12-hour clock, so a from time of 15:30 shows as 03 : 30 PM in an
        // English locale.
        String time = DateTimeUtil.getFormattedDateFromDate(dateTime, "hh : mm a");

        textViewDate.setText(date);
        textViewTime.setText(time);

        // The reject action is hidden here whatever the booking status.
        textViewRejectRequest.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewRejectRequest:
                callRejectRequestService();
                break;
        }
    }

    private void callRejectRequestService() {
    }
}
