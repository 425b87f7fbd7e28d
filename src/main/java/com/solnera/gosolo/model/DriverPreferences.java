/*
 * Groups a current location, an availability flag, a list of DriverPreference entries, and a User
 * into one Serializable, Gson-mapped object. The list starts empty, so callers can add to it
 * without a null check unless a setter or the JSON replaces it.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DriverPreferences implements Serializable {
    @SerializedName("CurrentLocation")
    private String CurrentLocation;

    /**
     * A Boolean rather than a boolean, so three states are possible: true, false, or null when the
     * key is missing.
     */
    @SerializedName("IsAvailable")
    private Boolean IsAvailable;

    @SerializedName("Preferences")
    private ArrayList<DriverPreference> driverPreferences;

    @SerializedName("User")
    private User user;

    /**
     * Gson uses this no-argument constructor, so a JSON object without a "Preferences" key still
     * yields an empty list rather than null.
     */
    public DriverPreferences() {
        if (driverPreferences == null) {
            driverPreferences = new ArrayList<>();
        }
    }

    public String getCurrentLocation() {
        return CurrentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        CurrentLocation = currentLocation;
    }

    public Boolean getAvailable() {
        return IsAvailable;
    }

    public void setAvailable(Boolean available) {
        IsAvailable = available;
    }

    public ArrayList<DriverPreference> getDriverPreferences() {
        return driverPreferences;
    }

    public void setDriverPreferences(ArrayList<DriverPreference> driverPreferences) {
        // This replaces the list reference itself and can set it to null. Entries are not copied.
        this.driverPreferences = driverPreferences;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
