/*
 * Gson-mapped, Serializable per-city entry with an Id, a Fare, and a city given by both its name
 * and City_Id. Fare is kept as the string the JSON sends, and City_Id is a String while Id is a
 * Long.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverPreference implements Serializable {
    @SerializedName("Id")
    private Long Id;

    /**
     * This is text, not a number, so any arithmetic needs parsing first and can fail on
     * non-numeric input.
     */
    @SerializedName("Fare")
    private String Fare;

    @SerializedName("CityName")
    private String CityName;

    @SerializedName("City_Id")
    private String City_Id;


    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getFare() {
        return Fare;
    }

    public void setFare(String fare) {
        Fare = fare;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getCity_Id() {
        return City_Id;
    }

    public void setCity_Id(String city_Id) {
        City_Id = city_Id;
    }
}
