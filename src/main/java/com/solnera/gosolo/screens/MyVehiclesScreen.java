/*
 * Lists the signed-in driver's vehicles and lets the user add one or get back an edited one.
 * onCreate binds the views and loads the stored user, then sets up the toolbar and the add button,
 * and starts a fetch with the refresh spinner showing. callGetVehiclesService sends the user's id.
 * On success it replaces the vehicles list with the parsed array and builds a new adapter;
 * pull-to-refresh repeats the same call. Results from AddEditVehicleScreen come back through
 * onActivityResult, which edits the same list in place and refreshes or creates the adapter.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.VehiclesAdapter;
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

import static com.solnera.gosolo.preferences.Keys.VEHICLE_REQUEST_CODE;

public class MyVehiclesScreen extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.srlVehicles)
    SwipeRefreshLayout srlVehicles;
    @BindView(R.id.recyclerViewVehicles)
    RecyclerView recyclerViewVehicles;
    @BindView(R.id.textViewNoRecord)
    CustomTextView textViewNoRecord;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;

    private Context context;
    /**
     * Read from shared preferences under the "user" key in processArguments; its id is the
     * Driver_Id sent to the service.
     */
    private User user;
    /**
     * Starts empty in initLayout and is replaced by each successful fetch. onActivityResult adds
     * to it or replaces an entry in it.
     */
    private ArrayList<Vehicle> vehicles;
    /**
     * Stays null until the first successful fetch or the first returned vehicle, which is why
     * onActivityResult checks it.
     */
    private VehiclesAdapter vehiclesAdapter;

    public MyVehiclesScreen()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_vehicles_screen);
        processArguments();
        initHeader();
        setListeners();
        initLayout();
    }

    private void processArguments()
    {
        context = this;
        ButterKnife.bind(this);
        // Needs context, so it must come after context is assigned above.
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
    }

    private void initLayout()
    {
        vehicles = new ArrayList<>();
        recyclerViewVehicles.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The same theme color is passed for all three spinner colors.
        srlVehicles.setColorSchemeColors(getResources().getColor(R.color.theme), getResources().getColor(R.color.theme), getResources().getColor(R.color.theme));
        // The spinner is turned on by hand for the first load, since only a swipe turns it on by
        // itself.
        srlVehicles.setRefreshing(true);
        srlVehicles.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                callGetVehiclesService();
            }
        });
        // The first fetch runs immediately; later ones come from the swipe listener above.
        callGetVehiclesService();
    }

    public void callGetVehiclesService()
    {
        HashMap<String, String> headers = new HashMap<>();

        HashMap<String, String> params = new HashMap<>();
        // Sends the stored user's numeric id as a string.
        params.put("Driver_Id", String.valueOf(user.getId()));

        new WebService()
                .callService(context, 0, false, Services.Service.GET_MY_VEHICLES, headers, params,
                             new WebServiceResponse()
                             {
                                 @Override
                                 public void onWebServiceResponse(ResponseItem result)
                                 {
                                     // The spinner is stopped before any branch, so it ends
                                     // whatever the outcome.
                                     srlVehicles.setRefreshing(false);
                                     // The empty view is shown only on a request error. A
                                     // successful response shows the list even if the array is
                                     // empty, and a non-"Success" status leaves the views as they
                                     // were.
                                     if (result.isError())
                                         handleEmptyView(true);
                                     else
                                     {
                                         try
                                         {
                                             if (result.getStatus().equalsIgnoreCase("Success"))
                                             {
                                                 handleEmptyView(false);
                                                 JSONObject resultObj = new JSONObject(result.getResponse());
                                                 Gson gson = new Gson();
                                                 // Maps Result.Vehicles to a List of Vehicle. The
                                                 // TypeToken subclass keeps the generic element type
                                                 // that Gson needs.
                                                 vehicles = gson.fromJson(resultObj.getJSONObject("Result").getJSONArray("Vehicles").toString(), new TypeToken<List<Vehicle>>()
                                                 {
                                                 }.getType());
                                                 // Guards against Gson returning null, so no adapter
                                                 // is built without a list.
                                                 if (vehicles != null) {
                                                     setAdapter();
                                                 }
                                             }
                                         }
                                         catch (Exception e)
                                         {
                                             e.printStackTrace();
                                         }
                                     }
                                 }
                             });
    }

    private void setAdapter()
    {
        // Each fetch builds a new adapter over the current list rather than updating the old one.
        vehiclesAdapter = new VehiclesAdapter(context, vehicles);
        recyclerViewVehicles.setAdapter(vehiclesAdapter);
    }

    private void setListeners()
    {
        fabAdd.setOnClickListener(this);
    }

    private void initHeader()
    {
        // Only the first image slot gets an icon and only the fifth text slot gets the title; the
        // other slots are passed null.
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.my_vehicles_caps));
        customToolbar.setHeaderImageListener(new View.OnClickListener()
                                             {
                                                 @Override
                                                 public void onClick(View view)
                                                 {
                                                     // The first header image acts as a back button.
                                                     onBackPressed();
                                                 }
                                             },
                                             null,
                                             null,
                                             null,
                                             null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // VEHICLE_REQUEST_CODE is used when opening AddEditVehicleScreen in onClick.
        if (requestCode == VEHICLE_REQUEST_CODE)
        {
            if (resultCode == RESULT_OK && data != null)
            {
                // These extras are the contract with AddEditVehicleScreen: the mode flag, the
                // vehicle, and for edits its list position.
                boolean isVehicleEditMode = data.getBooleanExtra("isVehicleEditMode", false);
                Vehicle vehicle = (Vehicle) data.getSerializableExtra("vehicle");
                if (isVehicleEditMode)
                {
                    int vehiclePos = data.getIntExtra("vehiclePos", -1);
                    // Edit mode replaces the entry at the returned position. Example: vehiclePos 2
                    // overwrites the third vehicle.
                    vehicles.set(vehiclePos, vehicle);
                }
                else
                {
                    // A new vehicle is appended at the end of the list.
                    vehicles.add(vehicle);
                }
                // The list may not have been loaded yet, e.g. after a failed request
                if (vehiclesAdapter == null)
                {
                    handleEmptyView(false);
                    setAdapter();
                }
                else
                {
                    // Passes the updated list to the existing adapter instead of building a new
                    // one.
                    vehiclesAdapter.refresh(vehicles);
                }
            }
        }
    }

    /**
     * true shows only the no-record text and false shows only the list; GONE removes the hidden
     * view from layout.
     */
    private void handleEmptyView(boolean showTextView)
    {
        if (showTextView)
        {
            textViewNoRecord.setVisibility(View.VISIBLE);
            recyclerViewVehicles.setVisibility(View.GONE);
        }
        else
        {
            textViewNoRecord.setVisibility(View.GONE);
            recyclerViewVehicles.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.fabAdd:
            {
                // The add button opens the editor in add mode; its result returns under the same
                // request code that onActivityResult checks.
                startActivityForResult(new Intent(context, AddEditVehicleScreen.class).putExtra("isVehicleEditMode", false), VEHICLE_REQUEST_CODE);
                break;
            }
        }
    }
}
