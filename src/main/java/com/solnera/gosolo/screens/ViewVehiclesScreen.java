/*
 * Lists the vehicles of a driver, whose User object arrives in the intent under "user", fetched
 * from the GET_MY_VEHICLES service and shown in a vertical RecyclerView with pull-to-refresh.
 * onCreate binds the views, sets up the toolbar and then calls initLayout, which shows the refresh
 * spinner and makes the first request. Each later swipe repeats the same request. The response
 * callback stops the spinner, parses the vehicle list, and either installs a new adapter or shows
 * the no-record text. Each successful response replaces the list rather than adding to it.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.ViewVehiclesAdapter;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.model.Vehicle;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ViewVehiclesScreen extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.customToolbar)
	CustomToolbar customToolbar;
	@BindView(R.id.srlVehicles)
	SwipeRefreshLayout srlVehicles;
	@BindView(R.id.recyclerViewVehicles)
	RecyclerView recyclerViewVehicles;
	@BindView(R.id.textViewNoRecord)
	CustomTextView textViewNoRecord;

	private Context context;
	/**
	 * user comes from shared preferences. driverUser comes from the intent and supplies the id
	 * sent to the service.
	 */
	private User user, driverUser;
	/**
	 * Replaced as a whole by each parsed response, and the adapter is rebuilt around the new list.
	 */
	private ArrayList<Vehicle> vehicles;
	private ViewVehiclesAdapter viewVehiclesAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_vehicles_screen);
		context = this;
		ButterKnife.bind(this);

		user = (User) AppSharedPreferences.getSharedObject(context,
				"user", User.class);
		driverUser = (User) getIntent().getSerializableExtra("user");

		initHeader();
		initLayout();
	}

	private void initLayout() {
		vehicles = new ArrayList<>();
		recyclerViewVehicles.setLayoutManager(new LinearLayoutManager(context,
				LinearLayoutManager.VERTICAL, false));

		// The same theme colour is given for all three spinner colours, so the indicator keeps one
		// colour while it spins.
		srlVehicles.setColorSchemeColors(getResources().getColor(R.color.theme),
				getResources().getColor(R.color.theme),
				getResources().getColor(R.color.theme));

		// Turned on by hand before the first request, because setting it in code only shows the
		// spinner and does not fire onRefresh. The response callback turns it off.
		srlVehicles.setRefreshing(true);
		srlVehicles.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				callGetVehiclesService();
			}
		});

		callGetVehiclesService();
	}

	public void callGetVehiclesService() {
		HashMap<String, String> mapHeader = new HashMap<String, String>();
		HashMap<String, String> mapParameters = new HashMap<String, String>();
		// The driver id is the only parameter, and the header map is left empty.
		mapParameters.put("Driver_Id", String.valueOf(driverUser.getId()));

		new WebService().callService(context, 0, false,
				Services.Service.GET_MY_VEHICLES, mapHeader, mapParameters,
				new WebServiceResponse() {

					@Override
					public void onWebServiceResponse(ResponseItem response) {
						// Stopped on every response, error or not, so a failed call does not leave
						// the spinner running.
						srlVehicles.setRefreshing(false);
						if (response.isError()) {
							// An error shows the no-record text. Any earlier adapter stays
							// attached but is hidden.
							handleEmptyView(true);
						} else {
							try {
								// A status other than "Success", compared without case, changes
								// nothing beyond stopping the spinner.
								if (response.getStatus().equalsIgnoreCase(
										"Success")) {
									// The list is made visible before parsing. If parsing then
									// throws, the previously installed list stays on screen.
									handleEmptyView(false);

									// Expects a body shaped like {"Result":{"Vehicles":[...]}},
									// and Gson maps the array to Vehicle objects. A missing key
									// throws JSONException, which the catch below only prints.
									JSONObject jsonObject = new JSONObject(
											response.getResponse());
									vehicles = new Gson()
											.fromJson(
													jsonObject
															.getJSONObject(
																	"Result")
															.getJSONArray(
																	"Vehicles")
															.toString(),
													new TypeToken<List<Vehicle>>() {
													}.getType());

									// An empty array still installs an adapter, which clears
									// vehicles shown by an earlier refresh, and then the no-record
									// text replaces the list.
									if (vehicles != null && vehicles.size() > 0) {
										setAdapter();
									} else {
										if (vehicles != null) {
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

	private void setAdapter() {
		// A new adapter is built for each response instead of updating the old one. Setting it
		// makes the RecyclerView drop its previous adapter.
		viewVehiclesAdapter = new ViewVehiclesAdapter(context, vehicles);
		recyclerViewVehicles.setAdapter(viewVehiclesAdapter);
	}

	private void initHeader() {
		customToolbar.initHeaderImages(R.drawable.back_icon_selector, null,
				null, null, null);
		customToolbar.initHeaderText(null, null, null, null,
				getString(R.string.vehicles_caps));

		customToolbar.setHeaderImageListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}, null, null, null, null);
	}

	private void handleEmptyView(boolean showEmptyView) {
		// Exactly one of the empty text and the list is visible. GONE also removes the hidden view
		// from the layout.
		if (showEmptyView) {
			textViewNoRecord.setVisibility(View.VISIBLE);
			recyclerViewVehicles.setVisibility(View.GONE);
		} else {
			textViewNoRecord.setVisibility(View.GONE);
			recyclerViewVehicles.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}

	}
}
