/*
 * Shows a list of photographers fetched from a web service, with an optional city filter. onCreate
 * binds the views, reads the stored user, builds the toolbar and the city picker, then initLayout
 * starts the first fetch. Every fetch goes through callGetPhotographerListService, whether it
 * comes from the first load, a swipe-to-refresh or a city pick. That method reads the city
 * straight from textViewCity, so that text view holds the shared filter state. Each successful
 * response replaces the photographers list and attaches a new adapter instead of updating the old
 * one.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.PhotographerListAdapter;
import com.solnera.gosolo.app.Global;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.City;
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

public class PhotographerListScreen extends BaseActivity implements View.OnClickListener {

    private Context context;

    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.relativeLayoutFiltersContainer)
    RelativeLayout relativeLayoutFiltersContainer;

    @BindView(R.id.srlPhotographers)
    SwipeRefreshLayout srlPhotographers;

    @BindView(R.id.recyclerViewPhotographers)
    RecyclerView recyclerViewPhotographers;

    @BindView(R.id.textViewNoRecord)
    CustomTextView textViewNoRecord;

    @BindView(R.id.textViewCity)
    CustomTextView textViewCity;

    private SpinnerDialog spinnerDialog;

    private User user;

    private PhotographerListAdapter photographerListAdapter;

    private ArrayList<City> cities = new ArrayList<>();
    private ArrayList<User> photographers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photographer_list_screen);

        context = this;
        // Binding must follow setContentView so the annotated fields can be found in the inflated
        // layout; every helper below uses them.
        ButterKnife.bind(this);

        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);

        initHeader();
        initCitySpinner();
        setListeners();
        // initLayout runs last because it starts the first request, which reads whatever
        // textViewCity holds at that moment.
        initLayout();

    }

    private void setListeners() {
        textViewCity.setOnClickListener(this);
    }

    /**
     * City names are added in the same order as cities, so a position from the dialog indexes both
     * lists alike.
     */
    private void initCitySpinner() {
        cities = Global.getInstance().getCities(context);
        ArrayList<String> citiesList = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            citiesList.add(cities.get(i).getCity_Name());
        }
        spinnerDialog = new SpinnerDialog(this, citiesList, "Select or Search City", R.style.CityDialog, "Close");
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // A pick closes the filter panel with the same closed-icon look as the toolbar
                // toggle, then shows the spinner and refetches.
                customToolbar.getImageViewRight().setImageResource(R.drawable.search_icon);
                customToolbar.getImageViewRight().setBackgroundColor(getResources().getColor(R.color.transparent));
                relativeLayoutFiltersContainer.setVisibility(View.GONE);
                // Position 0 clears the text, so the next request sends no City parameter; any
                // other pick puts the name where the request reads it.
                if (position == 0) {
                    textViewCity.setText("");
                } else {
                    textViewCity.setText(item);
                }
                srlPhotographers.setRefreshing(true);
                callGetPhotographerListService();
            }
        });
    }

    private void initLayout() {

        photographers = new ArrayList<>();
        recyclerViewPhotographers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        srlPhotographers.setColorSchemeColors(getResources().getColor(R.color.theme), getResources().getColor(R.color.theme), getResources().getColor(R.color.theme));
        // The spinner shows before the first fetch; only setRefreshing(false) in the response
        // handler stops it.
        srlPhotographers.setRefreshing(true);
        srlPhotographers.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the empty message before refetching so a stale "no record" does not sit
                // over the list.
                handleEmptyView(false);
                //Service Call Get Photographers List
                callGetPhotographerListService();
            }
        });
        callGetPhotographerListService();
    }

    private void setAdapter() {
        photographerListAdapter = new PhotographerListAdapter(context, photographers);
        recyclerViewPhotographers.setAdapter(photographerListAdapter);
    }

    private void callGetPhotographerListService() {

        HashMap<String, String> header = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        // Trimmed text decides the filter: "  Rome " is sent as "Rome", while blank text sends no
        // City at all.
        String city = textViewCity.getText().toString().trim();
        if (!TextUtils.isEmpty(city)) {
            params.put("City", city);
        }
        new WebService().callService(context, 0, false, Services.Service.GET_PHOTOGRAPHER_LIST, header, params, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem response) {
                // The spinner stops first, for errors and successes alike.
                srlPhotographers.setRefreshing(false);
                if (response.isError()) {
                    handleEmptyView(true);
                } else {
                    try {

                        // Any status other than Success changes neither the list nor the empty
                        // view. Parse failures are caught below and only printed, so the previous
                        // list stays on screen.
                        if (response.getStatus().equalsIgnoreCase("Success")) {
                            handleEmptyView(false);
                            JSONObject jsonObject = new JSONObject(response.getResponse());
                            // Expects the body to hold Result.Photographers as a JSON array; Gson
                            // maps each element to a User.
                            photographers = new Gson().fromJson(jsonObject.getJSONObject("Result").getJSONArray("Photographers").toString(), new TypeToken<List<User>>() {
                            }.getType());

                            if (photographers != null && photographers.size() > 0) {
                                setAdapter();
                            } else {
                                // An empty array still gets a new, empty adapter so old rows are
                                // dropped, and the empty message then replaces the list.
                                if (photographers != null) {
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
        int padding = (int) Utils.dpToPx(10, context);
        customToolbar.getImageViewRight().setPadding(padding, padding, padding, padding);
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, R.drawable.search_icon, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.photographers));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The right icon also shows the panel state: white on the theme colour while open,
                // plain on a transparent background when closed.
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
        }, null, null);
    }

    /**
     * true shows only the no-record text and false only the list, so the two are never visible
     * together.
     */
    private void handleEmptyView(boolean showEmptyView) {
        if (showEmptyView) {
            textViewNoRecord.setVisibility(View.VISIBLE);
            recyclerViewPhotographers.setVisibility(View.GONE);
        } else {
            textViewNoRecord.setVisibility(View.GONE);
            recyclerViewPhotographers.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only textViewCity is registered with this listener, in setListeners.
        if (v.getId() == R.id.textViewCity) {
            spinnerDialog.showSpinerDialog();
        }
    }
}
