/*
 * Gson-mapped, Serializable ride record with driver locations, a tourist pick-up point, tour time,
 * passengers, fare, status, notes, and both parties, each as an id plus a nested User. Every value
 * except the ids and Status is kept as the string the JSON sends, so no field here is parsed or
 * validated. Serializing a RideHistory also writes both nested User objects.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RideHistory implements Serializable {

    @SerializedName("Id")
    private Long Id;

    /**
     * Each location is free text taken as received. Nothing here turns it into coordinates.
     */
    @SerializedName("DriverCurrentLocation")
    private String DriverCurrentLocation;

    @SerializedName("DriverDestinationLocation")
    private String DriverDestinationLocation;

    /**
     * Fare is text here, as in DriverPreference, so comparing or summing fares needs parsing
     * first.
     */
    @SerializedName("Fare")
    private String Fare;

    @SerializedName("TouristPickUpLocation")
    private String TouristPickUpLocation;

    /**
     * Stored as a string. Nothing here parses it as a date or time.
     */
    @SerializedName("TourTime")
    private String TourTime;

    /**
     * The passenger count is a String, not a number. Values like "2" need parsing, and that
     * parsing can fail.
     */
    @SerializedName("Passengers")
    private String Passengers;

    /**
     * A nullable Integer. A missing "Status" key leaves it null.
     */
    @SerializedName("Status")
    private Integer Status;

    @SerializedName("Notes")
    private String Notes;

    /**
     * The nested Tourist and Driver can be null while their id fields are set, if the JSON sends
     * only the ids.
     */
    @SerializedName("Tourist")
    private User Tourist;

    @SerializedName("Tourist_Id")
    private Long Tourist_Id;

    @SerializedName("Driver")
    private User Driver;

    @SerializedName("Driver_Id")
    private Long Driver_Id;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getDriverCurrentLocation() {
        return DriverCurrentLocation;
    }

    public void setDriverCurrentLocation(String driverCurrentLocation) {
        DriverCurrentLocation = driverCurrentLocation;
    }

    public String getDriverDestinationLocation() {
        return DriverDestinationLocation;
    }

    public void setDriverDestinationLocation(String driverDestinationLocation) {
        DriverDestinationLocation = driverDestinationLocation;
    }

    public String getFare() {
        return Fare;
    }

    public void setFare(String fare) {
        Fare = fare;
    }

    public String getTouristPickUpLocation() {
        return TouristPickUpLocation;
    }

    public void setTouristPickUpLocation(String touristPickUpLocation) {
        TouristPickUpLocation = touristPickUpLocation;
    }

    public String getTourTime() {
        return TourTime;
    }

    public void setTourTime(String tourTime) {
        TourTime = tourTime;
    }

    public String getPassengers() {
        return Passengers;
    }

    public void setPassengers(String passengers) {
        Passengers = passengers;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public User getTourist() {
        return Tourist;
    }

    public void setTourist(User tourist) {
        Tourist = tourist;
    }

    public Long getTourist_Id() {
        return Tourist_Id;
    }

    public void setTourist_Id(Long tourist_Id) {
        Tourist_Id = tourist_Id;
    }

    public User getDriver() {
        return Driver;
    }

    public void setDriver(User driver) {
        Driver = driver;
    }

    public Long getDriver_Id() {
        return Driver_Id;
    }

    public void setDriver_Id(Long driver_Id) {
        Driver_Id = driver_Id;
    }
}
