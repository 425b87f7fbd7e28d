/*
 * Shows one photographer passed in the intent and loads their gallery shots into a horizontal
 * list. It also lets the signed-in user pick a future date and time and send a hire request.
 * onCreate reads the stored user and the "photographer" extra, then fills the header, profile
 * fields, click listeners and list; the list step starts the gallery request. The chosen time is
 * kept in formattedDateTime, which hirePhotographer requires before calling the hire service. A
 * user without a phone is sent to EditProfileScreen both on opening and on hiring.
 * onActivityResult reloads the stored user when that screen returns RESULT_OK.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.PhotographerGalleryAdapter;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.PhotographerGallery;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import static com.solnera.gosolo.preferences.Keys.UPDATE_PROFILE_REQUEST_CODE;

public class PhotographerDetailScreen extends BaseActivity implements View.OnClickListener {

    private Context context;
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.imageViewProfile)
    CircleImageView imageViewProfile;
    @BindView(R.id.textViewName)
    CustomTextView textViewName;
    @BindView(R.id.textViewCity)
    CustomTextView textViewCity;
    @BindView(R.id.textViewHire)
    CustomTextView textViewHire;
    @BindView(R.id.textViewViewProfile)
    CustomTextView textViewViewProfile;
    @BindView(R.id.textViewDateTime)
    CustomTextView textViewDateTime;
    @BindView(R.id.recyclerViewPhotographerGallery)
    RecyclerView recyclerViewPhotographerGallery;
    @BindView(R.id.textViewNoRecord)
    CustomTextView textViewNoRecord;

    private User user;
    /**
     * Read from the intent extra in onCreate. initData and both requests call its getters, so the
     * extra must be present.
     */
    private User photographer;
    private ArrayList<PhotographerGallery> photographerGalleries = new ArrayList<>();
    private PhotographerGalleryAdapter photographerGalleryAdapter;
    /**
     * The moment the picker opens on. It is set to the current time the first time the picker
     * opens.
     */
    private Date date;
    /**
     * The last selection in API format. It stays null until the user picks a time, and
     * hirePhotographer treats null or empty as not chosen.
     */
    private String formattedDateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photographer_detail_screen);
        context = this;
        ButterKnife.bind(this);
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
        photographer = (User) getIntent().getSerializableExtra("photographer");

        initHeader();
        initData();
        setListeners();
        initLayout();
    }

    private void initLayout() {
        // Replaces the list assigned at the field declaration; the gallery response replaces it
        // again.
        photographerGalleries = new ArrayList<>();
        recyclerViewPhotographerGallery.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        callGetPhotographerGalleryService();
    }

    private void setListeners() {
        imageViewProfile.setOnClickListener(this);
        textViewDateTime.setOnClickListener(this);
        textViewViewProfile.setOnClickListener(this);
        textViewHire.setOnClickListener(this);
    }

    private void initData() {
        int drawable = R.drawable.dummy_photographer;
        // An empty or null gender, or "Male" in any case, keeps the default placeholder. Any other
        // value, such as "female", switches to the alternate drawable, which is also used when the
        // image fails to load.
        if (!TextUtils.isEmpty(photographer.getGender()) && !photographer.getGender().equalsIgnoreCase("Male")) {
            drawable = R.drawable.dummy_photographer_girl;
        }
        Glide.with(context).load(photographer.getImageUrl()).apply(new RequestOptions().placeholder(drawable).error(drawable)).into(imageViewProfile);
        textViewName.setText(photographer.getName());
        textViewCity.setText(photographer.getCity());
        // Prompts as soon as the screen opens if no phone is stored. hirePhotographer repeats the
        // same check, so dismissing this prompt does not allow a hire. UPDATE_PROFILE_REQUEST_CODE is matched
        // in onActivityResult.
        if (TextUtils.isEmpty(user.getPhone())) {
            AlertDialogs.showUpdateProfileAlertDialog(context, getString(R.string.phone_number_not_set_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivityForResult(new Intent(context, EditProfileScreen.class), UPDATE_PROFILE_REQUEST_CODE);
                }
            });
        }
    }

    private void callGetPhotographerGalleryService() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        // The gallery is fetched by the photographer's id, not the signed-in user's.
        params.put("Id", String.valueOf(photographer.getId()));
        new WebService().callService(context, 0, false, Services.Service.GET_PHOTOGRAPHER_GALLERY, headers, params, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem response) {
                // On a service error only the no-record text shows. A non-Success status leaves
                // the views untouched.
                if (response.isError()) {
                    handleEmptyView(true);
                } else {
                    try {
                        if (response.getStatus().equalsIgnoreCase("Success")) {
                            handleEmptyView(false);
                            JSONObject jsonObject = new JSONObject(response.getResponse());
                            // Reads the array under Result.PhotographerShots. A missing key throws
                            // and ends in the catch below.
                            photographerGalleries = new Gson().fromJson(jsonObject.getJSONObject("Result").getJSONArray("PhotographerShots").toString(), new TypeToken<List<PhotographerGallery>>(){}.getType());
                            // A reply with three shots builds a three-item adapter and keeps the
                            // list shown. An empty array builds an adapter with no items, then
                            // shows the no-record text. A JSON null builds no adapter and shows
                            // the no-record text.
                            if(photographerGalleries != null && photographerGalleries.size() > 0) {
                                setAdapter();
                            } else {
                                if(photographerGalleries != null) {
                                    setAdapter();
                                } handleEmptyView(true);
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
        photographerGalleryAdapter = new PhotographerGalleryAdapter(context, photographerGalleries);
        recyclerViewPhotographerGallery.setAdapter(photographerGalleryAdapter);
    }

    private void initHeader() {
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.photographer));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, null, null, null);
    }

    private void handleEmptyView(boolean visible) {
        if (visible) {
            textViewNoRecord.setVisibility(View.VISIBLE);
            recyclerViewPhotographerGallery.setVisibility(View.GONE);
        } else {
            textViewNoRecord.setVisibility(View.GONE);
            recyclerViewPhotographerGallery.setVisibility(View.VISIBLE);
        }
    }

    private void openDateTimePickerDialog() {
        if (date == null) {
            date = new Date();
        }
        // The bottom-sheet picker only accepts times after now, moves in one-minute steps, shows
        // 12-hour wheels with AM/PM and starts at date.
        new SingleDateAndTimePickerDialog.Builder(context)
                .bottomSheet()
                .curved()
                .mustBeOnFuture()
                .minutesStep(1)
                .displayAmPm(true)
                .defaultDate(date)
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                    }
                })
                .title("Select Date Time")
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date selectedDate) {
                        // The label shows the day, short month name and year on one line and a
                        // 12-hour time with AM/PM below, in the device locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd, MMM yyyy\nhh : mm a", Locale.getDefault());
                        String displayDateTime = simpleDateFormat.format(selectedDate);
                        textViewDateTime.setText(displayDateTime);

                        // HH gives hours 0–23 in ASCII digits, so a quarter past midnight is sent
                        // as T00:15. No seconds or zone are included.
                        SimpleDateFormat apiSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
                        formattedDateTime = apiSimpleDateFormat.format(selectedDate);
                    }
                }).display();
    }

    private void callHirePhotographerService() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("User_Id", String.valueOf(user.getId()));
        params.put("Photographer_Id", String.valueOf(photographer.getId()));
        params.put("From", formattedDateTime);
        params.put("To", formattedDateTime);
        // A successful hire shows the Result text from the body, and its OK button closes the
        // screen. Any other status shows the server's message and keeps the screen open.
        new WebService().callService(context, 1, true, Services.Service.HIRE_PHOTOGRAPHER, headers, params, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem response) {
                if (response.isError()) {
                    AlertDialogs.showAlertDialogOk(context, getString(R.string.response_error_msg), null);
                } else {
                    try {
                        if (response.getStatus().equalsIgnoreCase("Success")) {
                            JSONObject jsonObject = new JSONObject(response.getResponse());
                            AlertDialogs.showAlertDialogOk(context, jsonObject.optString("Result"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();
                                }
                            });
                        } else AlertDialogs.showAlertDialogOk(context, response.getServiceMessage(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void hirePhotographer() {
        // The phone check comes first, so the chosen time is checked only for a user who already
        // has a phone.
        if (TextUtils.isEmpty(user.getPhone())) {
            AlertDialogs.showUpdateProfileAlertDialog(context, getString(R.string.phone_number_not_set_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivityForResult(new Intent(context, EditProfileScreen.class), UPDATE_PROFILE_REQUEST_CODE);
                }
            });
        } else {
            // Clears any error left by an earlier attempt before checking again.
            textViewDateTime.setError(null);
            boolean check = true;
            // If no time has been picked, the date field gets focus and an error, and no request
            // is sent.
            if (TextUtils.isEmpty(formattedDateTime)) {
                check = false;
                textViewDateTime.requestFocus();
                textViewDateTime.setError(getString(R.string.date_field_empty_error));
            }
            if (check) {
                callHirePhotographerService();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Both the profile image and the view-profile text open ViewProfileScreen with the
            // photographer under the "user" extra.
            case R.id.imageViewProfile:
            case R.id.textViewViewProfile:
                intent = new Intent(context, ViewProfileScreen.class);
                intent.putExtra("user", photographer);
                startActivity(intent);
                break;
            case R.id.textViewDateTime:
                openDateTimePickerDialog();
                break;
            case R.id.textViewHire:
                hirePhotographer();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-reading the stored user picks up a phone saved on the edit screen, so the next
        // hirePhotographer check can pass. Nothing happens if the edit screen was cancelled or
        // another request code returns.
        if(requestCode == UPDATE_PROFILE_REQUEST_CODE && resultCode == RESULT_OK) {
            user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
            EventBus.getDefault().post(new Object());
        }
    }
}
