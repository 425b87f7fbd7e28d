/*
 * Shows a list of driver routes fetched from a web service, optionally filtered by an origin and a
 * destination city picked from two searchable city dialogs. onCreate binds the views and builds
 * the toolbar, the dialogs and the click listeners, then starts the first fetch with the refresh
 * indicator already spinning. A city pick or a pull-to-refresh calls callGetRoutesService again.
 * That method reads the current text of the two city views as filters and flattens each available
 * driver's preferences into one Routes entry per preference. setAdapter then sorts the entries by
 * fare and shows them, and handleEmptyView switches between the list and a no-record message.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.RoutesAdapter;
import com.solnera.gosolo.app.Global;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.City;
import com.solnera.gosolo.model.DriverPreference;
import com.solnera.gosolo.model.DriverPreferences;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.Routes;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;
import com.solnera.gosolo.util.Utils;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is also the click listener for the two city text views, and onClick tells them
 * apart by view id.
 */
public class DriverListScreen extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.relativeLayoutFiltersContainer)
    RelativeLayout relativeLayoutFiltersContainer;
    @BindView(R.id.textViewCityFrom)
    CustomTextView textViewCityFrom;
    @BindView(R.id.textViewCityDestination)
    CustomTextView textViewCityDestination;
    @BindView(R.id.srlRoutes)
    SwipeRefreshLayout srlRoutes;
    @BindView(R.id.recyclerViewRoutes)
    RecyclerView recyclerViewRoutes;
    @BindView(R.id.textViewNoRecord)
    CustomTextView textViewNoRecord;
    @BindView(R.id.imageViewDestinationCity)
    ImageView imageViewDestinationCity;
    /**
     * Holds this activity and is used for the web service, resources, adapter and Glide calls.
     */
    private Context context;
    private User user;
    private RoutesAdapter routesAdapter;
    /**
     * Kept in the same order as the dialog's name list, so a dialog position can index straight
     * into this list.
     */
    private ArrayList<City> cities = new ArrayList<>();
    private SpinnerDialog spinnerDialogCityFrom, spinnerDialogCityDestination;
    /**
     * Starts empty in initLayout and is replaced by the parsed array on each successful response.
     */
    private ArrayList<DriverPreferences> driverPreferences;
    /**
     * Rebuilt from scratch on each successful response, so entries never carry over between
     * fetches.
     */
    private ArrayList<Routes> routesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_list_screen);

        context = this;

        // Must come after setContentView so the views exist, and before the init calls below,
        // which all use bound fields.
        ButterKnife.bind(this);

        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);

        // initLayout runs last because it starts a fetch that reads the city text views and
        // updates the list views.
        initHeader();
        initCitySpinner();
        setListeners();
        initLayout();

    }

    private void initLayout() {
        driverPreferences = new ArrayList<>();
        recyclerViewRoutes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        //initPullToRefresh
        srlRoutes.setColorSchemeColors(getResources().getColor(R.color.theme), getResources().getColor(R.color.theme), getResources().getColor(R.color.theme));
        // The first fetch below is not started by a swipe, so the indicator is turned on by hand;
        // the response callback turns it off.
        srlRoutes.setRefreshing(true);
        srlRoutes.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides any earlier no-record message so the list is visible again while it
                // reloads.
                handleEmptyView(false);
                callGetRoutesService();
            }
        });
        callGetRoutesService();
    }

    /**
     * Sends only the filters that are set. Trimmed empty city text leaves out "From" or
     * "Destination", which clearing a city to position 0 relies on. When status is not "Success",
     * only the refresh indicator changes and the previous list stays on screen; when parsing
     * throws, the empty view shows instead.
     */
    private void callGetRoutesService() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        String cityFrom = textViewCityFrom.getText().toString().trim();
        String cityTo = textViewCityDestination.getText().toString().trim();
        if (!TextUtils.isEmpty(cityFrom))
            params.put("From", cityFrom);
        if (!TextUtils.isEmpty(cityTo))
            params.put("Destination", cityTo);

        // The reply arrives in the callback below, which updates the views from the response.
        new WebService().callService(context, 0, false, Services.Service.GET_ROUTES, headers, params, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem responseItem) {

                // Cleared before any branch so the indicator stops whether the call failed,
                // succeeded or threw.
                srlRoutes.setRefreshing(false);

                // On an error the list is hidden behind the message, but its adapter and data are
                // left in place.
                if (responseItem.isError()) {
                    handleEmptyView(true);
                    return;
                }
                try {
                    if (responseItem.getStatus().equalsIgnoreCase("Success")) {
                        handleEmptyView(false);
                        JSONObject json = new JSONObject(responseItem.getResponse());

                        // Reads Result.DriverRoutes and maps it with Gson; a missing key throws a
                        // JSONException, which ends in the catch below and shows the empty view.
                        driverPreferences = new Gson().fromJson(json.getJSONObject("Result").getJSONArray("DriverRoutes").toString(), new TypeToken<List<DriverPreferences>>() {
                        }.getType());
                        routesList = new ArrayList<>();

                        if (driverPreferences != null && driverPreferences.size() > 0) {

                            routesList = new ArrayList<>();
                            for (int i = 0; i < driverPreferences.size(); i++) {

                                DriverPreferences currentDriverPreferences = driverPreferences.get(i);
                                // Drivers with no user object, or not marked available, add no
                                // routes.
                                if (currentDriverPreferences.getUser() == null || !currentDriverPreferences.getAvailable())
                                    continue;

                                ArrayList<DriverPreference> driverPreferenceList = currentDriverPreferences.getDriverPreferences();
                                if (driverPreferenceList != null && driverPreferenceList.size() > 0) {
                                    // Each preference becomes its own entry sharing the driver's
                                    // user, location and availability; for example, a driver with
                                    // 3 preferences yields 3 rows.
                                    for (int j = 0; j < driverPreferenceList.size(); j++) {
                                        Routes routes = new Routes();
                                        routes.setAvailable(currentDriverPreferences.getAvailable());
                                        routes.setCurrentLocation(currentDriverPreferences.getCurrentLocation());
                                        routes.setDriver(currentDriverPreferences.getUser());
                                        routes.setDriverPreference(driverPreferenceList.get(j));
                                        routesList.add(routes);
                                    }
                                }
                            }
                        }

                        // A Success reply can still end here with nothing to show when every
                        // driver was skipped or had no preferences.
                        if (routesList != null && routesList.size() > 0) {
                            setAdapter();
                        } else {
                            handleEmptyView(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handleEmptyView(true);
                }
            }
        });

    }


    /**
     * Sorts ascending by fare parsed as an int, so fares "250" and "120" list 120 first; a
     * non-numeric fare throws, and because this runs inside the response try block the empty view
     * is shown instead.
     */
    private void setAdapter() {
        Collections.sort(routesList, new Comparator<Routes>() {
            @Override
            public int compare(Routes o1, Routes o2) {
                return Integer.parseInt(o1.getDriverPreference().getFare()) - Integer.parseInt(o2.getDriverPreference().getFare());
            }
        });

        // A fresh adapter is made on every load, replacing the previous one rather than updating
        // it.
        routesAdapter = new RoutesAdapter(context, routesList);
        recyclerViewRoutes.setAdapter(routesAdapter);
    }

    /**
     * true shows the message and hides the list; false does the reverse.
     */
    private void handleEmptyView(boolean showMessage) {
        if (showMessage) {
            textViewNoRecord.setVisibility(View.VISIBLE);
            recyclerViewRoutes.setVisibility(View.GONE);
        } else {
            textViewNoRecord.setVisibility(View.GONE);
            recyclerViewRoutes.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        textViewCityFrom.setOnClickListener(this);
        textViewCityDestination.setOnClickListener(this);
    }

    /**
     * Both dialogs share one name list built in the same order as cities, so the position a dialog
     * reports also indexes cities.
     */
    private void initCitySpinner() {
        cities = Global.getInstance().getCities(context);
        ArrayList<String> cityNames = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            cityNames.add(cities.get(i).getCity_Name());
        }
        spinnerDialogCityFrom = new SpinnerDialog(this, cityNames, "Select or Search City", R.style.CityDialog, "Close");
        spinnerDialogCityFrom.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // Position 0 clears the filter; the empty text then leaves "From" out of the
                // request.
                if (position == 0) {
                    textViewCityFrom.setText("");
                } else {
                    textViewCityFrom.setText(item);
                }

                // Turned on by hand because this fetch does not come from a swipe.
                srlRoutes.setRefreshing(true);
                callGetRoutesService();
            }
        });


        spinnerDialogCityDestination = new SpinnerDialog(this, cityNames, "Select or Search City", R.style.CityDialog, "Close");
        spinnerDialogCityDestination.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // Picking entry 0 clears the destination filter, collapses the filter panel with
                // the toolbar icon reset to its closed look, and shows entry 0's local image; any
                // exception from that load is only logged.
                if (position == 0) {
                    customToolbar.getImageViewRight().setImageResource(R.drawable.search_icon);
                    customToolbar.getImageViewRight().setBackgroundColor(getResources().getColor(R.color.transparent));
                    relativeLayoutFiltersContainer.setVisibility(View.GONE);
                    textViewCityDestination.setText("");
                    try {
                        Glide.with(context)
                                .load(cities.get(position).getCityLocalImage())
                                .into(imageViewDestinationCity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    textViewCityDestination.setText(item);
                    customToolbar.getImageViewRight().setImageResource(R.drawable.search_icon);
                    customToolbar.getImageViewRight().setBackgroundColor(getResources().getColor(R.color.transparent));
                    relativeLayoutFiltersContainer.setVisibility(View.GONE);
                    // Uses the remote image when the city has one and falls back to the local
                    // image, with the same placeholder either way.
                    if (cities.get(position).getCity_Image() == null) {
                        Glide.with(context)
                                .load(cities.get(position).getCityLocalImage())
                                .apply(new RequestOptions().placeholder(R.drawable.city_placeholder_1))
                                .into(imageViewDestinationCity);
                    } else {
                        Glide.with(context)
                                .load(cities.get(position).getCity_Image())
                                .apply(new RequestOptions().placeholder(R.drawable.city_placeholder_1))
                                .into(imageViewDestinationCity);
                    }
                }

                // Runs after either branch so the list always reflects the new destination filter.
                srlRoutes.setRefreshing(true);
                callGetRoutesService();
            }
        });
    }

    private void initHeader() {
        // Converts 10 dp to pixels for the current screen density before padding the right toolbar
        // icon.
        int padding = (int) Utils.dpToPx(10, context);

        customToolbar.getImageViewRight().setPadding(padding, padding, padding, padding);

        // Only the left back icon and the right search icon are set; the null slots get no image.
        customToolbar.initHeaderImages(
                R.drawable.back_icon_selector,
                null,
                R.drawable.search_icon,
                null,
                null);

        customToolbar.initHeaderText(
                null,
                null,
                null,
                null,
                getString(R.string.drivers));


        // Only the first listener (back) and the third (filter toggle) are set; the null slots get
        // no handler.
        customToolbar.setHeaderImageListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                },
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Collapses the panel with the plain icon on a transparent background, or
                        // opens it with the white icon on the theme colour; a destination pick
                        // also restores the collapsed look.
                        if (relativeLayoutFiltersContainer.getVisibility() == View.VISIBLE) {
                            customToolbar.getImageViewRight().setImageResource(R.drawable.search_icon);
                            customToolbar.getImageViewRight().setBackgroundColor(getResources().getColor(R.color.transparent));
                            relativeLayoutFiltersContainer.setVisibility(View.GONE);
                        } else {
                            customToolbar.getImageViewRight().setImageResource(R.drawable.search_icon_white);
                            customToolbar.getImageViewRight().setBackgroundColor(getResources().getColor(R.color.theme));
                            relativeLayoutFiltersContainer.setVisibility(View.VISIBLE);
                        }
                    }
                },
                null,
                null);
    }


    @Override
    public void onClick(View view) {

        // Opens the dialog that matches the tapped city view; other ids are ignored.
        switch (view.getId()) {

            case R.id.textViewCityFrom:
                spinnerDialogCityFrom.showSpinerDialog();
                break;
            case R.id.textViewCityDestination:
                spinnerDialogCityDestination.showSpinerDialog();
                break;
        }
    }
}
