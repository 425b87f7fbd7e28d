/*
 * Gson-mapped, Serializable hotel booking. It holds From, Status, a room count, a number of days,
 * three meal choices, and both the hotel and the user, each given as an id and as a nested object.
 * Serializing it also writes the nested Hotel and User, so both must be serializable for that to
 * succeed.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotelBookingHistory implements Serializable {
    @SerializedName("Id")
    private Long Id;

    @SerializedName("From")
    private String From;

    @SerializedName("Status")
    private Integer Status;

    /**
     * The JSON keys "IsBreakFast", "IsDinner", and "IsLunch" differ from Hotel's "Is_Breakfast"
     * style. The getters drop the "Is" prefix: getBreakFast, getLunch, getDinner.
     */
    @SerializedName("IsBreakFast")
    private Boolean IsBreakFast;

    @SerializedName("IsDinner")
    private Boolean IsDinner;

    @SerializedName("IsLunch")
    private Boolean IsLunch;

    /**
     * Rooms and Days are separate nullable Integers. Nothing here multiplies or checks them, so a
     * zero or negative value passes through unchanged.
     */
    @SerializedName("Rooms")
    private Integer Rooms;

    @SerializedName("Days")
    private Integer Days;

    @SerializedName("Hotel_Id")
    private Long Hotel_Id;

    /**
     * This can be null when the JSON sends only Hotel_Id.
     */
    @SerializedName("Hotel")
    private Hotel Hotel;

    @SerializedName("User_Id")
    private Long User_Id;

    @SerializedName("User")
    private User User;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Long getHotel_Id() {
        return Hotel_Id;
    }

    public void setHotel_Id(Long hotel_Id) {
        Hotel_Id = hotel_Id;
    }

    public Hotel getHotel() {
        return Hotel;
    }

    public void setHotel(Hotel hotel) {
        Hotel = hotel;
    }

    public Long getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(Long user_Id) {
        User_Id = user_Id;
    }

    public User getUser() {
        return User;
    }

    public void setUser(User user) {
        User = user;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Integer getRooms() {
        return Rooms;
    }

    public void setRooms(Integer rooms) {
        Rooms = rooms;
    }

    public Integer getDays() {
        return Days;
    }

    public void setDays(Integer days) {
        Days = days;
    }

    /**
     * This returns the Boolean itself, which can be null, so using it directly in an if can throw
     * on unboxing.
     */
    public Boolean getBreakFast() {
        return IsBreakFast;
    }

    public void setBreakFast(Boolean breakFast) {
        IsBreakFast = breakFast;
    }

    public Boolean getLunch() {
        return IsLunch;
    }

    public void setLunch(Boolean lunch) {
        IsLunch = lunch;
    }

    public Boolean getDinner() {
        return IsDinner;
    }

    public void setDinner(Boolean dinner) {
        IsDinner = dinner;
    }
}
