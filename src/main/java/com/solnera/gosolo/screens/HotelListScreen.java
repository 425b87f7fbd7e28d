/*
 * Lists hotels in a two-column grid, optionally filtered by a city chosen from a searchable
 * dialog. onCreate first builds that dialog from the app's city list, then sets up the toolbar,
 * the city-label click and the pull-to-refresh grid. The grid's setup starts the first request.
 * The city label's text is the shared filter state: each request reads it and sends it only when
 * it isn't blank. Picking a city and pulling to refresh both lead to the same request, whose reply
 * either replaces the adapter or shows the no-record text.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.HotelListAdapter;
import com.solnera.gosolo.app.Global;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.City;
import com.solnera.gosolo.model.Hotel;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;
import com.solnera.gosolo.util.Utils;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HotelListScreen extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.relativeLayoutFiltersContainer)
    RelativeLayout relativeLayoutFiltersContainer;

    @BindView(R.id.textViewCity)
    CustomTextView textViewCity;

    @BindView(R.id.srlHotels)
    SwipeRefreshLayout srlHotels;

    @BindView(R.id.recyclerViewHotels)
    RecyclerView recyclerViewHotels;

    @BindView(R.id.textViewNoRecord)
    CustomTextView textViewNoRecord;

    private Context context;

    private User user;

    /**
     * Built in initCitySpinner before setListeners runs, so the click handler never finds it null.
     */
    private SpinnerDialog spinnerDialog;

    /**
     * Replaced in initCitySpinner by the list from Global; item positions in the dialog match
     * indexes in this list.
     */
    private ArrayList<City> cities = new ArrayList<>();

    private HotelListAdapter hotelListAdapter;

    /**
     * Reassigned from each successful reply and wrapped in a new adapter by setAdapter.
     */
    private ArrayList<Hotel> hotels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hotel_list_screen);

        context = this;

        ButterKnife.bind(this);

        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);

        // Comes first because onClick opens this dialog once setListeners has wired the city
        // label.
        initCitySpinner();

        initHeader();

        setListeners();

        // Runs last, so the first request reads the city label while it is still blank and loads
        // hotels without a city filter.
        initLayout();
    }

    private void initLayout() {
        hotels = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerViewHotels.setLayoutManager(gridLayoutManager);
        srlHotels.setColorSchemeColors(getResources().getColor(R.color.theme), getResources().getColor(R.color.theme), getResources().getColor(R.color.theme));
        srlHotels.setRefreshing(true);
        srlHotels.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handleEmptyView(false);
                callGetHotelListService();
            }
        });
        callGetHotelListService();
    }

    private void setListeners() {
        textViewCity.setOnClickListener(this);
    }

    private void initCitySpinner() {
        cities = Global.getInstance().getCities(context);
        ArrayList<String> cityNames = new ArrayList<>();

        // Builds the names in the same order as cities, so a position from the dialog indexes both
        // lists alike.
        for (int i = 0; i < cities.size(); i++) {
            cityNames.add(cities.get(i).getCity_Name());
        }
        spinnerDialog = new SpinnerDialog(this, cityNames, "Select or Search City", R.style.CityDialog, "Close");
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // Choosing a city closes the filter panel and puts back the plain search icon on a
                // transparent background, the same state as the toolbar toggle's close branch.
                customToolbar.getImageViewRight().setImageResource(R.drawable.search_icon);
                customToolbar.getImageViewRight().setBackgroundColor(getResources().getColor(R.color.transparent));
                relativeLayoutFiltersContainer.setVisibility(View.GONE);
                // The first entry clears the filter: with an empty label the request sends no
                // "City" key. Any other entry puts its name in the label, and that name is then
                // sent.
                if (position == 0) {
                    textViewCity.setText("");
                } else {
                    textViewCity.setText(item);
                }
                // Shows the spinner by hand, because this reload doesn't come from a pull gesture.
                srlHotels.setRefreshing(true);
                callGetHotelListService();
            }
        });
    }

    /**
     * Replaces the adapter rather than updating it, matching the new list object from each reply.
     */
    private void setAdapter() {
        hotelListAdapter = new HotelListAdapter(context, hotels);
        recyclerViewHotels.setAdapter(hotelListAdapter);
    }

    private void callGetHotelListService() {
        HashMap<String, String> headerMap = new HashMap<>();
        HashMap<String, String> dataMap = new HashMap<>();
        // Trimmed first, so a label of only spaces counts as empty and adds no filter.
        String city = textViewCity.getText().toString().trim();
        if (!TextUtils.isEmpty(city)) {
            dataMap.put("City", city);
        }

        new WebService().callService(context, 0, false, Services.Service.GET_HOTEL_LIST, headerMap, dataMap, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem responseItem) {
                // Stops the spinner for every reply before its content is checked.
                srlHotels.setRefreshing(false);
                if (responseItem.isError()) {
                    handleEmptyView(true);
                } else {
                    try {
                        // Case-insensitive match; any other status leaves the grid and the
                        // no-record text as they were.
                        if (responseItem.getStatus().equalsIgnoreCase("Success")) {
                            handleEmptyView(false);
                            JSONObject jsonObject = new JSONObject(responseItem.getResponse());
                            // The hotel array is read from "Hotels" inside "Result"; a missing key
                            // throws and lands in the catch below.
                            hotels = new Gson().fromJson(jsonObject.getJSONObject("Result").getJSONArray("Hotels").toString(), new TypeToken<List<Hotel>>() {
                            }.getType());
                            if (hotels != null && hotels.size() > 0) {
                                setAdapter();
                            } else {
                                // An empty but parsed list still gets an adapter, so hotels from
                                // an earlier city don't remain behind the no-record text.
                                if (hotels != null) {
                                    setAdapter();
                                }
                                handleEmptyView(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    private void initHeader() {
        // A 10 dp padding is converted to pixels for this device, so the search icon keeps the
        // same physical inset on any screen density.
        int padding = (int) Utils.dpToPx(10, context);
        customToolbar.getImageViewRight().setPadding(padding, padding, padding, padding);
        // Back icon in the first slot and search icon in the third; the listeners passed below use
        // the same slot order.
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, R.drawable.search_icon, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.hotels));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon toggles the filter panel. If the panel is visible it is hidden
                // and the icon returns to plain on transparent; otherwise the panel is shown with
                // a white icon on the theme colour.
                boolean vis = false;
                if (relativeLayoutFiltersContainer.getVisibility() == View.VISIBLE) {
                    vis = true;
                }
                if (vis) {
                    customToolbar.getImageViewRight().setImageResource(R.drawable.search_icon);
                    customToolbar.getImageViewRight().setBackgroundColor(getResources().getColor(R.color.transparent));
                    relativeLayoutFiltersContainer.setVisibility(View.GONE);
                } else {
                    customToolbar.getImageViewRight().setImageResource(R.drawable.search_icon_white);
                    customToolbar.getImageViewRight().setBackgroundColor(getResources().getColor(R.color.theme));
                    relativeLayoutFiltersContainer.setVisibility(View.VISIBLE);
                }
            }
        }, null, null);
    }

    /**
     * true shows the no-record text and removes the grid from layout; false does the reverse, so
     * exactly one of the two is visible.
     */
    private void handleEmptyView(boolean showEmptyView) {
        if (showEmptyView) {
            textViewNoRecord.setVisibility(View.VISIBLE);
            recyclerViewHotels.setVisibility(View.GONE);
        } else {
            textViewNoRecord.setVisibility(View.GONE);
            recyclerViewHotels.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the city label is registered with this listener, in setListeners, so it is the only
        // case handled.
        switch (v.getId()) {
            case R.id.textViewCity:
                spinnerDialog.showSpinerDialog();
                break;
        }
    }

}
