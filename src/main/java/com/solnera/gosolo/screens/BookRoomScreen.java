/*
 * Lets a user book rooms at a hotel passed in through the launching Intent, showing the hotel's
 * image, name, city and a horizontal gallery loaded from the server. onCreate reads the stored
 * user and the hotel, builds the rooms and days pickers, sends every click through the one onClick
 * switch, and starts the gallery request. The date picker fills formattedDateTime, and bookRoom
 * will not post the booking form through callBookRoomService until it is set. A user without a
 * phone number is sent to EditProfileScreen, and onActivityResult reads the stored user again when
 * that edit ends with RESULT_OK.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.HotelGalleryAdapter;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.Hotel;
import com.solnera.gosolo.model.HotelGallery;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import static com.solnera.gosolo.preferences.Keys.UPDATE_PROFILE_REQUEST_CODE;

/**
 * The activity is its own click listener: setListeners registers it on four text views, and
 * onClick picks the action by view id.
 */
public class BookRoomScreen extends BaseActivity implements View.OnClickListener
{

    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.imageViewHotelImage)
    CircleImageView imageViewHotelImage;

    @BindView(R.id.textViewHotelName)
    CustomTextView textViewHotelName;

    @BindView(R.id.textViewHotelCity)
    CustomTextView textViewHotelCity;

    @BindView(R.id.textViewNoOfRooms)
    CustomTextView textViewNoOfRooms;

    @BindView(R.id.textViewNoOfDays)
    CustomTextView textViewNoOfDays;

    @BindView(R.id.radioGroupBreakfast)
    RadioGroup radioGroupBreakfast;

    @BindView(R.id.radioButtonBreakfastYes)
    RadioButton radioButtonBreakfastYes;

    @BindView(R.id.radioButtonBreakfastNo)
    RadioButton radioButtonBreakfastNo;

    @BindView(R.id.radioGroupLunch)
    RadioGroup radioGroupLunch;

    @BindView(R.id.radioButtonLunchYes)
    RadioButton radioButtonLunchYes;

    @BindView(R.id.radioButtonLunchNo)
    RadioButton radioButtonLunchNo;

    @BindView(R.id.radioGroupDinner)
    RadioGroup radioGroupDinner;

    @BindView(R.id.radioButtonDinnerYes)
    RadioButton radioButtonDinnerYes;

    @BindView(R.id.radioButtonDinnerNo)
    RadioButton radioButtonDinnerNo;

    @BindView(R.id.textViewDateTime)
    CustomTextView textViewDateTime;

    @BindView(R.id.textViewBookRoom)
    CustomTextView textViewBookRoom;

    @BindView(R.id.recyclerViewHotelGallery)
    RecyclerView recyclerViewHotelGallery;

    @BindView(R.id.textViewNoRecord)
    CustomTextView textViewNoRecord;

    /**
     * Choice lists for the two spinner dialogs, each filled once with "1" through "20" in
     * onCreate; the picked string is copied as-is into the matching text view.
     */
    private ArrayList<String> rooms = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();

    private SpinnerDialog spinnerDialogRooms;
    private SpinnerDialog spinnerDialogDays;

    /**
     * The last picked date, passed back to the picker as its default so reopening starts from the
     * previous choice; it stays null until the picker first opens.
     */
    private Date date;
    /**
     * Server-format start time; it stays null until a date is picked, and bookRoom refuses to
     * submit while it is empty.
     */
    private String formattedDateTime;

    private User user;
    private Hotel hotel;

    /**
     * Set to an empty list in initLayout before the request; a successful response replaces it
     * with the parsed images.
     */
    private ArrayList<HotelGallery> hotelGalleries;
    private HotelGalleryAdapter hotelGalleryAdapter;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_room_screen);
        // Set before the helpers below, which all pass it to dialogs, Glide, preferences and the
        // web calls.
        context = this;
        // Must follow setContentView, since every @BindView field is looked up in the inflated
        // layout, and must come before any init method touches a view.
        ButterKnife.bind(this);
        // The stored user is read back as a User; its phone is checked in initData and bookRoom,
        // and its id goes into the booking request.
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
        // The hotel arrives as a Serializable extra under "hotel"; its id, image, name and city
        // feed the header and both requests.
        hotel = (Hotel) getIntent().getSerializableExtra("hotel");
        initRoomsSpinner();
        initDaysSpinner();
        initHeader();
        setListeners();
        // initLayout runs last because it starts the network request, whose callback changes the
        // visibility of views bound above.
        initData();
        initLayout();
    }

    private void setAdapter()
    {
        // A new adapter is built on each call around the list the latest response produced.
        hotelGalleryAdapter = new HotelGalleryAdapter(context, hotelGalleries);
        recyclerViewHotelGallery.setAdapter(hotelGalleryAdapter);
    }

    private void callGetHotelGalleryService()
    {
        HashMap<String, String> requestHeaders = new HashMap<>();
        HashMap<String, String> requestParams = new HashMap<>();
        // Only the hotel id is sent; the images are read from Result, then Hotel, then
        // Hotel_Images in the reply.
        requestParams.put("Hotel_Id", String.valueOf(hotel.getId()));
        // request method 0 = GET
        new WebService().callService(context, 0, false, Services.Service.GET_HOTEL_GALLERY, requestHeaders, requestParams, new WebServiceResponse()
        {
            @Override
            public void onWebServiceResponse(ResponseItem responseItem)
            {
                // On an error response the "no record" text takes the gallery's place.
                if (responseItem.isError())
                {
                    handleEmptyView(true);
                } else
                {
                    try
                    {

                        // Any status other than "Success" leaves both views as they were.
                        if (responseItem.getStatus().equalsIgnoreCase("Success"))
                        {
                            handleEmptyView(false);
                            JSONObject jsonResponse = new JSONObject(responseItem.getResponse());
                            // The nested array is turned back into a string and parsed by Gson
                            // into a list of HotelGallery; the TypeToken supplies the generic list
                            // type, which a plain class literal cannot express. A missing key
                            // throws and ends in the catch below.
                            hotelGalleries = new Gson().fromJson(jsonResponse.getJSONObject("Result").getJSONObject("Hotel").getJSONArray("Hotel_Images").toString(), new TypeToken<List<HotelGallery>>()
                            {
                            }.getType());

                            if (hotelGalleries != null && hotelGalleries.size() > 0)
                            {
                                setAdapter();
                            } else
                            {
                                // An empty but non-null list still gets an adapter, so the
                                // RecyclerView holds no items, and the empty text is then shown; a
                                // null result only shows the empty text.
                                if (hotelGalleries != null)
                                {
                                    setAdapter();
                                }
                                handleEmptyView(true);
                            }

                        }

                    } catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * true shows the "no record" text and takes the gallery out of the layout with GONE; false
     * does the reverse, so after each call exactly one of the two is visible.
     */
    private void handleEmptyView(boolean showEmptyView)
    {

        if (showEmptyView)
        {
            textViewNoRecord.setVisibility(View.VISIBLE);
            recyclerViewHotelGallery.setVisibility(View.GONE);
        } else
        {
            textViewNoRecord.setVisibility(View.GONE);
            recyclerViewHotelGallery.setVisibility(View.VISIBLE);
        }

    }

    private void initLayout()
    {
        hotelGalleries = new ArrayList<>();
        // Horizontal and not reversed; the list is still empty here, so an adapter is attached
        // only when the response arrives.
        recyclerViewHotelGallery.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        callGetHotelGalleryService();
    }

    private void initData()
    {
        // Shows the dummy hotel drawable while the image loads and also if loading fails.
        Glide.with(context)
                .load(hotel.getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.dummy_hotel).error(R.drawable.dummy_hotel))
                .into(imageViewHotelImage);
        textViewHotelName.setText(hotel.getName());
        textViewHotelCity.setText(hotel.getCity());
        // The phone check here only warns on entry; bookRoom checks again, so dismissing this
        // alert still blocks booking.
        if (TextUtils.isEmpty(user.getPhone()))
        {
            AlertDialogs.showUpdateProfileAlertDialog(context, getString(R.string.phone_number_not_set_text), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // UPDATE_PROFILE_REQUEST_CODE must match the one checked in onActivityResult, or the
                    // refreshed profile is never reloaded.
                    startActivityForResult(new Intent(context, EditProfileScreen.class), UPDATE_PROFILE_REQUEST_CODE);
                }
            });
        }
    }

    private void setListeners()
    {
        textViewDateTime.setOnClickListener(this);
        textViewNoOfRooms.setOnClickListener(this);
        textViewNoOfDays.setOnClickListener(this);
        textViewBookRoom.setOnClickListener(this);
    }

    private void initHeader()
    {
        // Only the first image slot and the last text slot get values; the back listener goes in
        // the first listener slot, matching the back icon.
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.book_a_room));
        customToolbar.setHeaderImageListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The back icon acts like the system back button.
                onBackPressed();

            }
        }, null, null, null, null);
    }

    private void initDaysSpinner()
    {
        // i runs from 0 to 19, so adding one gives "1" through "20".
        for (int i = 0; i < 20; i++)
        {
            days.add(String.valueOf(i + 1));
        }
        spinnerDialogDays = new SpinnerDialog(BookRoomScreen.this, days, "Select No of Days", R.style.CityDialog, "Close");
        spinnerDialogDays.bindOnSpinerListener(new OnSpinerItemClick()
        {
            @Override
            public void onClick(String item, int position)
            {
                // Position is ignored; the string itself is later trimmed and sent as the Days
                // parameter.
                textViewNoOfDays.setText(item);
            }
        });
    }

    private void initRoomsSpinner()
    {
        for (int i = 0; i < 20; i++)
        {
            rooms.add(String.valueOf(i + 1));
        }
        spinnerDialogRooms = new SpinnerDialog(BookRoomScreen.this, rooms, "Select No of Rooms", R.style.CityDialog, "Close");
        spinnerDialogRooms.bindOnSpinerListener(new OnSpinerItemClick()
        {
            @Override
            public void onClick(String item, int position)
            {
                // The picked string is later trimmed and sent as the Rooms parameter.
                textViewNoOfRooms.setText(item);
            }
        });
    }

    private void openDateTimePickerDialog()
    {
        // The first time the picker opens, it starts at the current time.
        if (date == null)
        {
            date = new Date();
        }
        // Shown as a bottom sheet that accepts only future times, in one-minute steps, with an
        // AM/PM column.
        new SingleDateAndTimePickerDialog.Builder(context)
                .bottomSheet()
                .curved()
                .mustBeOnFuture()
                .minutesStep(1)
                .displayAmPm(true)
                .defaultDate(date)
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener()
                {
                    // Nothing is adjusted when the picker appears.
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker)
                    {
                    }
                })
                .title("Select Date Time")
                .listener(new SingleDateAndTimePickerDialog.Listener()
                {
                    @Override
                    public void onDateSelected(Date date)
                    {
                        // Stored on the activity, not the parameter of the same name, so the next
                        // opening starts from it.
                        BookRoomScreen.this.date = date;
                        // Display text uses the device locale and a 12-hour clock on two lines:
                        // the hour 13 with minute 5 shows as "01 : 05 PM" under the day, month and
                        // year.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd, MMM yyyy\nhh : mm a", Locale.getDefault());
                        String dateString = simpleDateFormat.format(date);
                        textViewDateTime.setText(dateString);
                        // This value is the one sent to the server. "HH" is the 0-23 hour, so
                        // 00:15 is written as "00:15" and 13:05 as "13:05", in ASCII digits.
                        SimpleDateFormat apiSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
                        formattedDateTime = apiSimpleDateFormat.format(date);
                    }
                }).display();


    }

    private void callBookRoomService()
    {
        HashMap<String, String> requestHeaders = new HashMap<>();
        HashMap<String, String> requestParams = new HashMap<>();
        // Every value is sent as a string: ids through String.valueOf, counts as the picked text,
        // meals as "true" or "false".
        requestParams.put("User_Id", String.valueOf(user.getId()));
        requestParams.put("Hotel_Id", String.valueOf(hotel.getId()));
        requestParams.put("Rooms", textViewNoOfRooms.getText().toString().trim());
        requestParams.put("Days", textViewNoOfDays.getText().toString().trim());
        // Only the Yes buttons are read, so each meal is "false" whenever Yes is not checked,
        // including when neither button in its group is checked.
        requestParams.put("IsBreakFast", String.valueOf(radioButtonBreakfastYes.isChecked()));
        requestParams.put("IsLunch", String.valueOf(radioButtonLunchYes.isChecked()));
        requestParams.put("IsDinner", String.valueOf(radioButtonDinnerYes.isChecked()));
        // bookRoom makes sure this is non-empty before calling here.
        requestParams.put("From", formattedDateTime);

        // request method 1 = POST
        new WebService().callService(context, 1, true, Services.Service.BOOK_ROOM, requestHeaders, requestParams, new WebServiceResponse()
        {
            @Override
            public void onWebServiceResponse(ResponseItem responseItem)
            {
                if (responseItem.isError())
                {
                    // Any error response gets the same generic message, and the screen stays open.
                    AlertDialogs.showAlertDialogOk(context, getString(R.string.response_error_msg), null);
                } else
                {
                    try
                    {
                        // On success the server's Result text is shown, and closing that dialog
                        // leaves the screen; otherwise the service message is shown and the form
                        // stays open for another try.
                        if (responseItem.getStatus().equalsIgnoreCase("Success"))
                        {
                            JSONObject jsonResponse = new JSONObject(responseItem.getResponse());
                            AlertDialogs.showAlertDialogOk(context, jsonResponse.optString("Result"), new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    onBackPressed();
                                }
                            });

                        } else
                        {
                            AlertDialogs.showAlertDialogOk(context, responseItem.getServiceMessage(), null);
                        }
                    } catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    private void bookRoom()
    {
        // Without a phone number the profile editor is offered instead and nothing is sent.
        if (TextUtils.isEmpty(user.getPhone()))
        {
            AlertDialogs.showUpdateProfileAlertDialog(context, getString(R.string.phone_number_not_set_text), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    startActivityForResult(new Intent(context, EditProfileScreen.class), UPDATE_PROFILE_REQUEST_CODE);
                }
            });
        } else
        {
            // The old error is cleared first so a valid retry doesn't keep the earlier mark.
            textViewDateTime.setError(null);
            // The date is the only field checked before sending.
            boolean isValid = true;

            if (TextUtils.isEmpty(formattedDateTime))
            {
                textViewDateTime.requestFocus();
                textViewDateTime.setError(getString(R.string.date_field_empty_error));
                isValid = false;
            }

            if (isValid)
            {
                callBookRoomService();
            }

        }
    }

    @Override
    public void onClick(View v)
    {
        // Ids other than these four do nothing.
        switch (v.getId())
        {
            case R.id.textViewDateTime:
                openDateTimePickerDialog();
                break;
            case R.id.textViewNoOfRooms:
                spinnerDialogRooms.showSpinerDialog();
                break;
            case R.id.textViewNoOfDays:
                spinnerDialogDays.showSpinerDialog();
                break;
            case R.id.textViewBookRoom:
                bookRoom();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // UPDATE_PROFILE_REQUEST_CODE is the profile edit opened from initData or bookRoom. A cancelled edit keeps the old
        // user.
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; any other result keeps the user object
        // already in memory.
        if (requestCode == UPDATE_PROFILE_REQUEST_CODE && resultCode == RESULT_OK)
        {
            user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
            // A plain Object is posted on the default EventBus, only after a successful edit and
            // after the user has been reloaded.
            EventBus.getDefault().post(new Object());
        }
    }
}
