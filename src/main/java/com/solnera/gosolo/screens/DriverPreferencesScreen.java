/*
 * Lets a driver load, edit and submit their route preferences: availability, current city, and a
 * list of per-city entries with fares. onCreate binds the views, reads the stored user, and builds
 * the city picker, toolbar and listeners; initLayout then starts the GET_SPECIFIC_DRIVER_ROUTE
 * request. On a successful load, the first returned DriverPreferences entry becomes the one shared
 * driverPreferences object. The radio group, the city picker and the results from
 * AddEditDriverPreferenceScreen all change that object, and the toolbar Submit text is shown.
 * Submit checks that a city is set, then posts the availability, the city name and the preference
 * list as a JSON array to SET_DRIVER_ROUTE.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.DriverPreferenceAdapter;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.app.Global;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.City;
import com.solnera.gosolo.model.DriverPreference;
import com.solnera.gosolo.model.DriverPreferences;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.solnera.gosolo.preferences.Keys.DRIVER_PREFERENCE_REQUEST_CODE;

/**
 * Implements View.OnClickListener so the current-location text and the add button both route their
 * taps to one onClick switch on view id.
 */
public class DriverPreferencesScreen extends BaseActivity implements View.OnClickListener {


    private Context context;

    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.radioGroupAvailable)
    RadioGroup radioGroupAvailable;
    @BindView(R.id.radioButtonYes)
    RadioButton radioButtonYes;
    @BindView(R.id.radioButtonNo)
    RadioButton radioButtonNo;
    @BindView(R.id.textViewCurrentLocation)
    CustomTextView textViewCurrentLocation;
    @BindView(R.id.srlPreferences)
    SwipeRefreshLayout srlPreferences;
    @BindView(R.id.linearLayoutPreferences)
    LinearLayout linearLayoutPreferences;
    @BindView(R.id.textViewNoRecord)
    CustomTextView textViewNoRecord;
    @BindView(R.id.recyclerViewPreferences)
    RecyclerView recyclerViewPreferences;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;


    /**
     * Built once in initCitySpinner from the city names and shown when the current-location text
     * is tapped.
     */
    private SpinnerDialog spinnerDialog;

    //Global
    private User user;
    /**
     * Copy of the global city list without its first entry; it is only read to build the picker's
     * name list.
     */
    private ArrayList<City> cities = new ArrayList<>();
    /**
     * The single model every listener writes to: empty from initLayout until a successful load
     * replaces it with the first server entry. Submit reads its preference list from here.
     */
    private DriverPreferences driverPreferences;
    /**
     * Stays null until setAdapter runs; onActivityResult uses that null to decide whether to
     * create the adapter or refresh it.
     */
    private DriverPreferenceAdapter driverPreferenceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_preferences_screen);

        context = this;
        ButterKnife.bind(this);

        // The stored user's id is sent as Driver_Id in both the load and the submit requests.
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);

        // The listeners set up here write to driverPreferences, which initLayout creates last;
        // this works because they only fire on user input after onCreate returns.
        initCitySpinner();
        initHeader();
        setListeners();
        initLayout();
    }

    private void initLayout() {
        // Gives the listeners and the add button a non-null object to use before the server
        // answers, or when it never does.
        driverPreferences = new DriverPreferences();
        recyclerViewPreferences.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));


        // The same theme colour is passed three times, so the refresh spinner shows one colour.
        srlPreferences.setColorSchemeColors(getResources().getColor(R.color.theme), getResources().getColor(R.color.theme),
                getResources().getColor(R.color.theme));
        // Shows the spinner for the first load; the response handler turns it off.
        srlPreferences.setRefreshing(true);
        // Pull-to-refresh repeats the load, but only until a load succeeds, because success
        // disables the layout.
        srlPreferences.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callGetPreferencesService();
            }
        });

        callGetPreferencesService();
    }

    /**
     * Only Driver_Id is sent, with no headers. An error response shows the empty view, a "Success"
     * status parses Result.DriverRoutes, and any other status only stops the spinner.
     */
    private void callGetPreferencesService() {

        HashMap<String, String> headerParams = new HashMap<>();

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("Driver_Id", String.valueOf(user.getId()));


        WebService webService = new WebService();
        webService.callService(context, 0, false,
                Services.Service.GET_SPECIFIC_DRIVER_ROUTE, headerParams, requestParams,
                new WebServiceResponse() {
                    @Override
                    public void onWebServiceResponse(ResponseItem responseObj) {
                        // Stopped before branching, so the spinner ends whatever the outcome.
                        srlPreferences.setRefreshing(false);
                        if (responseObj.isError()) {
                            handleEmptyView(true);
                        } else {
                            try {
                                if (responseObj.getStatus().equalsIgnoreCase("Success")) {
                                    handleEmptyView(false);

                                    JSONObject responseObject = new JSONObject(responseObj.getResponse());
                                    // The TypeToken asks for a List, which Gson fills as an
                                    // ArrayList, so the assignment holds.
                                    Type type = new TypeToken<List<DriverPreferences>>() {
                                    }.getType();
                                    // For {"Result":{"DriverRoutes":[{...},{...}]}} this yields
                                    // two entries, and only the first is used below; a missing key
                                    // throws and ends up in the catch.
                                    ArrayList<DriverPreferences> preferencesList =
                                            new Gson().fromJson(responseObject.getJSONObject("Result").getJSONArray
                                                    ("DriverRoutes")
                                                    .toString(), type);

                                    // An empty or null list keeps the current object and leaves
                                    // the radio buttons and location text untouched.
                                    if (preferencesList != null && preferencesList.size() > 0) {
                                        driverPreferences = preferencesList.get(0);

                                        // Checking a button fires the group's
                                        // OnCheckedChangeListener, which writes the same value
                                        // back into driverPreferences.
                                        if (driverPreferences.getAvailable()) {
                                            radioButtonYes.setChecked(true);
                                        } else {
                                            radioButtonNo.setChecked(true);
                                        }

                                        textViewCurrentLocation.setText(driverPreferences.getCurrentLocation());
                                    }

                                    // Rebuilt on every successful load, from whatever object
                                    // driverPreferences now holds.
                                    setAdapter();
                                    // The Submit action is revealed only after a successful load
                                    // and parse, because submitting sends driverPreferences, which
                                    // until now is the empty object made in initLayout.
                                    customToolbar.getTextViewRight().setVisibility(View.VISIBLE);
                                    // Disabling the swipe means a later pull cannot reload and
                                    // replace driverPreferences, so local edits are kept.
                                    srlPreferences.setEnabled(false);
                                }
                            } catch (Exception ex) {
                                // A parse failure after handleEmptyView(false) leaves the layout
                                // visible, Submit hidden and the spinner stopped.
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Shows exactly one of the two: the no-record text or the preferences layout.
     */
    private void handleEmptyView(boolean isEmptyView) {
        if (isEmptyView) {
            textViewNoRecord.setVisibility(View.VISIBLE);
            linearLayoutPreferences.setVisibility(View.GONE);
        } else {
            textViewNoRecord.setVisibility(View.GONE);
            linearLayoutPreferences.setVisibility(View.VISIBLE);
        }
    }

    private void setAdapter() {
        // Gson gives null for a null element in the array, so this guard keeps
        // getDriverPreferences from being called on null.
        if (driverPreferences == null)
            driverPreferences = new DriverPreferences();

        driverPreferenceAdapter = new DriverPreferenceAdapter(context, driverPreferences.getDriverPreferences());
        recyclerViewPreferences.setAdapter(driverPreferenceAdapter);
    }

    /**
     * Starts from a fresh list on each call; remove(0) requires the global list to have at least
     * one entry.
     */
    private void initCitySpinner() {
        cities = new ArrayList<>();
        cities.addAll(Global.getInstance().getCities(context));
        cities.remove(0);

        // Names are added in the same order as cities, so a picker position matches an index in
        // cities.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            list.add(cities.get(i).getCity_Name());
        }

        spinnerDialog = new SpinnerDialog(this, list, "Select or Search City", R.style.CityDialog, "Close");
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String cityName, int pos) {
                // Updates both the visible text and the model; submit reads the city from the
                // text.
                textViewCurrentLocation.setText(cityName);
                driverPreferences.setCurrentLocation(cityName);
            }
        });
    }

    /**
     * Only the location text and the add button use the activity's onClick; availability has its
     * own group listener.
     */
    private void setListeners() {
        textViewCurrentLocation.setOnClickListener(this);
        fabAdd.setOnClickListener(this);
        radioGroupAvailable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // checkedId is the checked button id; any other id, such as -1 after the group is cleared,
                // leaves availability unchanged.
                if (checkedId == radioButtonYes.getId()) {
                    driverPreferences.setAvailable(true);
                } else if (checkedId == radioButtonNo.getId()) {
                    driverPreferences.setAvailable(false);
                }
            }
        });
    }

    /**
     * Back runs onBackPressed; the right-hand Submit text runs setPreferences.
     */
    private void initHeader() {
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, getString(R.string.set_your_preference), getString(R.string
                .submit), null, null);
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, null, null, null);
        customToolbar.getTextViewRight().setTextColor(getResources().getColor(R.color.text_selector_black_grey));
        // Submit starts hidden and is shown only after a successful load.
        customToolbar.getTextViewRight().setVisibility(View.GONE);
        customToolbar.setHeaderTextListener(null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPreferences();
            }
        }, null, null);
    }

    /**
     * The only check is a non-blank city. For example, "  " trims to empty and sets the error,
     * while any name passes and submits.
     */
    private void setPreferences() {
        boolean isAllFilled = true;

        // Clears an earlier error before checking again, so a fixed field loses its message.
        textViewCurrentLocation.setError(null);
        if (TextUtils.isEmpty(textViewCurrentLocation.getText().toString().trim())) {
            isAllFilled = false;
            textViewCurrentLocation.setError(getString(R.string.city_field_empty_error));
        }
        if (isAllFilled) {
            callSubmitPreferencesService();
        }
    }

    /**
     * Sends Driver_Id, IsAvailable, CurrentLocationCityName and Preferences, all as strings.
     */
    private void callSubmitPreferencesService() {

        HashMap<String, String> headerParams = new HashMap<>();

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("Driver_Id", String.valueOf(user.getId()));
        // Sends "true" only when Yes is checked; if neither button is checked, this sends "false".
        requestParams.put("IsAvailable", String.valueOf(radioButtonYes.isChecked()));
        requestParams.put("CurrentLocationCityName", textViewCurrentLocation.getText().toString());

        // Each entry becomes {"CityName":...,"Fare":...,"City_Id":...}; two entries give a
        // two-element array, which is sent as its JSON text.
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < driverPreferences.getDriverPreferences().size(); i++) {
                DriverPreference pref = driverPreferences.getDriverPreferences().get(i);

                JSONObject obj = new JSONObject();
                obj.put("CityName", pref.getCityName());
                obj.put("Fare", pref.getFare());
                obj.put("City_Id", pref.getCity_Id());

                array.put(obj);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        requestParams.put("Preferences", array.toString());

        WebService webService = new WebService();
        webService.callService(context, 1, true,
                Services.Service.SET_DRIVER_ROUTE, headerParams, requestParams,
                new WebServiceResponse() {
                    @Override
                    public void onWebServiceResponse(ResponseItem responseObj) {
                        // Every outcome ends in an OK alert: a generic error, the success message,
                        // or the server's own message.
                        if (responseObj.isError()) {
                            AlertDialogs.showAlertDialogOk(context, getString(R.string.response_error_msg), null);
                        } else {
                            try {
                                if (responseObj.getStatus().equalsIgnoreCase("Success")) {
                                    AlertDialogs.showAlertDialogOk(context, getString(R.string.preferences_set_successfully_msg), null);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only this screen's request code, a RESULT_OK result, and a non-null intent.
        super.onActivityResult(requestCode, resultCode, data);
        // DRIVER_PREFERENCE_REQUEST_CODE is used when opening AddEditDriverPreferenceScreen in onClick.
        if (requestCode == DRIVER_PREFERENCE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            boolean isEditMode = data.getBooleanExtra("isDriverPreferenceEditMode", false);
            DriverPreference driverPreference = (DriverPreference) data.getSerializableExtra("driverPreference");

            // Edit results must carry a valid driverPreferencePos; the -1 default is not a valid
            // index for set and would throw.
            if (isEditMode) {
                int index = data.getIntExtra("driverPreferencePos", -1);
                driverPreferences.getDriverPreferences().set(index, driverPreference);
            } else {
                driverPreferences.getDriverPreferences().add(driverPreference);
            }

            // The list may not have been loaded yet, e.g. after a failed request; otherwise the
            // adapter is given the list again so it redraws after the add or replace.
            if (driverPreferenceAdapter == null) {
                handleEmptyView(false);
                setAdapter();
            } else {
                driverPreferenceAdapter.refresh(driverPreferences.getDriverPreferences());
            }
        }
    }

    /**
     * The add button opens the add/edit screen in add mode, passing the current list; its result
     * comes back through onActivityResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewCurrentLocation:
                spinnerDialog.showSpinerDialog();
                break;
            case R.id.fabAdd:
                Intent intent = new Intent(context, AddEditDriverPreferenceScreen.class);
                intent.putExtra("driverPreferencesList", driverPreferences.getDriverPreferences());
                intent.putExtra("isDriverPreferenceEditMode", false);
                startActivityForResult(intent, DRIVER_PREFERENCE_REQUEST_CODE);
                break;
        }
    }
}
