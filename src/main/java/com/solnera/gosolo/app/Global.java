/*
 * Process-wide singleton that holds the city list and wraps three server calls. When nothing is
 * cached, getCities returns a built-in list and starts fetchCities, whose callback swaps the field
 * for the server's list. The first caller therefore gets the built-in list, while later callers
 * may get the server's. registerTokenService and callLogoutService send the user and device token
 * read from shared preferences. A successful logout wipes stored preferences except the token and
 * restarts at SplashScreen.
 */
package com.solnera.gosolo.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.model.City;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.screens.SplashScreen;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Global {

    private static Global global;

    /**
     * The instance is created lazily on first use and then kept for the life of the process.
     */
    public static Global getInstance() {
        if (global == null)
            global = new Global();
        return global;
    }

    private Global() {
    }

    /**
     * getCities hands out this list object itself. Because fetchCities replaces the field rather
     * than filling it, a list a caller already holds keeps its old contents.
     */
    private ArrayList<City> cities = new ArrayList<>();

    public void fetchCities(final Context context) {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> body = new HashMap<>();
        new WebService().callService(context, 0, false, Services.Service.GET_CITIES, headers, body, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem responseItem) {
                if (!responseItem.isError()) {
                    try {
                        if (responseItem.getStatus().equalsIgnoreCase("Success")) {
                            JSONObject jsonObject = new JSONObject(responseItem.getResponse());
                            // Deserialises the array at Result.Cities into City objects. The whole
                            // block runs only for a non-error response whose status equals
                            // "Success", ignoring case.
                            cities = new Gson().fromJson(jsonObject.getJSONObject("Result").getJSONArray("Cities").toString(), new TypeToken<List<City>>() {
                            }.getType());
                            // Only a non-empty server list gets the extra entries, "Select None"
                            // at index 0 and "Anywhere" at the end, matching the built-in layout.
                            // An empty or null result is left as is, so the next getCities
                            // rebuilds the built-in list and fetches again.
                            if (cities != null && cities.size() > 0) {
                                cities.add(new City("13", "Anywhere", R.drawable.city_placeholder_1));
                                cities.add(0, new City("0", "Select None", R.drawable.splash_4));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public ArrayList<City> getCities(final Context context) {
        // The built-in list has six entries: Select None, Gilgit, Hunza, Islamabad, Skardu,
        // Anywhere. A fetch starts every time the list is found null or empty.
        if (cities == null || cities.size() == 0) {
            cities = new ArrayList<>();
            cities.add(new City("9", "Gilgit", R.drawable.gilgit));
            cities.add(new City("10", "Hunza", R.drawable.hunza));
            cities.add(new City("11", "Islamabad", R.drawable.islamabad));
            cities.add(new City("12", "Skardu", R.drawable.skardu));
            cities.add(new City("13", "Anywhere", R.drawable.city_placeholder_1));
            cities.add(0, new City("0", "Select None", R.drawable.in_app_background_blur));
            fetchCities(context);
        }
        return cities;
    }

    public void registerTokenService(final Context context) {
        try {
            HashMap<String, String> headers = new HashMap<>();
            HashMap<String, String> body = new HashMap<>();
            // If the stored user is null, getId throws, the outer catch swallows the exception,
            // and no request is sent.
            User user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
            String token = AppSharedPreferences.getSharedString(context, "token");
            body.put("User_Id", String.valueOf(user.getId()));
            body.put("DeviceName", Build.DEVICE);
            // A missing token is sent as an empty string, and the same value fills both UDID and
            // AuthToken.
            body.put("UDID", token == null ? "" : token);
            body.put("IsAndroidPlatform", String.valueOf(true));
            body.put("IsPlayStore", String.valueOf(false));
            body.put("IsProduction", String.valueOf(true));
            body.put("AuthToken", token == null ? "" : token);
            body.put("SignInType", String.valueOf(user.getSignInType()));
            new WebService().callService(context, 1, false, Services.Service.REGISTER_TOKEN, headers, body, new WebServiceResponse() {

                @Override
                public void onWebServiceResponse(ResponseItem responseItem) {
                    if (!responseItem.isError()) {
                        try {
                            if (responseItem.getStatus().equalsIgnoreCase("Success")) {
                                // Only a successful registration clears refreshTokenOnSplash. On
                                // any failure the stored value is left unchanged.
                                AppSharedPreferences.setSharedBoolean(context, "refreshTokenOnSplash", false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callLogoutService(final Context context) {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> body = new HashMap<>();
        // No try surrounds this read, so a missing stored user throws out of the method before any
        // request is made.
        body.put("User_Id", String.valueOf(((User) AppSharedPreferences.getSharedObject(context, "user", User.class)).getId()));
        new WebService().callService(context, 1, true, Services.Service.LOGOUT, headers, body, new WebServiceResponse() {

            @Override
            public void onWebServiceResponse(ResponseItem responseItem) {
                if (responseItem.isError()) {
                    AlertDialogs.showAlertDialogOk(context, "Logout Failed", null);
                } else {
                    try {
                        if (responseItem.getStatus().equalsIgnoreCase("Success")) {
                            // Keep the device token across logout
                            String token = AppSharedPreferences.getSharedString(context, "token");
                            // The token is read before clear() runs, because clear() also removes
                            // the user, the rate-dialog state and every other stored key.
                            AppSharedPreferences.clear(context);
                            AppSharedPreferences.setSharedString(context, "token", token);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so the user cannot
                            // return to logged-in screens. The finish() cast needs an Activity
                            // context.
                            context.startActivity(new Intent(context, SplashScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            ((Activity) context).finish();
                        } else {
                            AlertDialogs.showAlertDialogOk(context, responseItem.getServiceMessage(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
