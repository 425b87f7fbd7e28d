/*
 * Pairs a single DriverPreference with a driver User, an availability flag, and a location, all in
 * one Serializable object. DriverPreferences holds those same driver fields once for a whole list.
 * No field has a SerializedName, so Gson would use the field names themselves as JSON keys.
 */
package com.solnera.gosolo.model;

import java.io.Serializable;

public class Routes implements Serializable {
    private DriverPreference driverPreference;
    private User driver;
    /**
     * A nullable Boolean; getAvailable can return null when it has not been set.
     */
    private Boolean isAvailable;
    private String currentLocation;

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public Boolean getAvailable() {
        return isAvailable;
    }

    public void setAvailable(Boolean available) {
        isAvailable = available;
    }

    public DriverPreference getDriverPreference() {
        return driverPreference;
    }

    public void setDriverPreference(DriverPreference driverPreference) {
        this.driverPreference = driverPreference;
    }

    public User getDriver() {
        return driver;
    }

    public void setDriver(User driver) {
        this.driver = driver;
    }
}
