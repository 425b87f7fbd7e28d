/*
 * A plain mutable holder for one tourist's trip request: who asked, the origin and destination
 * cities, a status, and the date and time. All six are kept as strings, with no parsing or checks.
 * Fill it through the six-argument constructor, or start empty and use the setters; no field
 * depends on another.
 */
package com.solnera.gosolo.model;

public class TouristRequest {
    private String touristName;
    private String cityFrom;
    private String cityDestination;
    private String requestStatus;
    private String date;
    private String time;

    /**
     * The no-argument constructor leaves every field null until a setter runs.
     */
    public TouristRequest(){}

    public TouristRequest(String touristName, String cityFrom, String cityDestination, String requestStatus, String date, String time) {
        this.touristName = touristName;
        this.cityFrom = cityFrom;
        this.cityDestination = cityDestination;
        this.requestStatus = requestStatus;
        this.date = date;
        this.time = time;
    }

    public String getTouristName() {
        return touristName;
    }

    public void setTouristName(String touristName) {
        this.touristName = touristName;
    }

    public String getCityFrom() {
        return cityFrom;
    }

    public void setCityFrom(String cityFrom) {
        this.cityFrom = cityFrom;
    }

    public String getCityDestination() {
        return cityDestination;
    }

    public void setCityDestination(String cityDestination) {
        this.cityDestination = cityDestination;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
