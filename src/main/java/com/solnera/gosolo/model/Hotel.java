/*
 * Gson-mapped, Serializable hotel with an address split into City, State, Province, and Address, a
 * room count, three meal flags, and an image path. Every field is a String, Long, Integer, or
 * Boolean, so Java serialization of a Hotel needs no other type to be serializable. Only the image
 * getter adds anything to a stored value.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;
import com.solnera.gosolo.server.WebService;

import java.io.Serializable;

public class Hotel implements Serializable {
    @SerializedName("Id")
    private Long Id;

    @SerializedName("Name")
    private String Name;

    @SerializedName("City")
    private String City;

    @SerializedName("State")
    private String State;

    @SerializedName("Province")
    private String Province;

    @SerializedName("Address")
    private String Address;

    @SerializedName("ImageUrl")
    private String ImageUrl;

    /**
     * This is an Integer, so a missing "Rooms" key gives null and unboxing it throws.
     */
    @SerializedName("Rooms")
    private Integer Rooms;

    /**
     * Each meal flag is a separate nullable Boolean read from its own key. A null means the key
     * was absent, which is distinct from false.
     */
    @SerializedName("Is_Breakfast")
    private Boolean Is_Breakfast;

    @SerializedName("Is_Lunch")
    private Boolean Is_Lunch;

    /**
     * These keys use underscores ("Is_Dinner"), while the booking record's keys do not
     * ("IsDinner"). The two classes cannot share JSON.
     */
    @SerializedName("Is_Dinner")
    private Boolean Is_Dinner;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    /**
     * Returns the full URL by prefixing the server base, or null when there is no path. The setter
     * takes only the relative path.
     */
    public String getImageUrl() {

        // The URL is built on every call from SERVER_URL, so changing that base affects existing
        // objects too.
        return ImageUrl == null ? null : WebService.SERVER_URL + ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Integer getRooms() {
        return Rooms;
    }

    public void setRooms(Integer rooms) {
        Rooms = rooms;
    }

    public Boolean getIs_Breakfast() {
        return Is_Breakfast;
    }

    public void setIs_Breakfast(Boolean is_Breakfast) {
        Is_Breakfast = is_Breakfast;
    }

    public Boolean getIs_Lunch() {
        return Is_Lunch;
    }

    public void setIs_Lunch(Boolean is_Lunch) {
        Is_Lunch = is_Lunch;
    }

    public Boolean getIs_Dinner() {
        return Is_Dinner;
    }

    public void setIs_Dinner(Boolean is_Dinner) {
        Is_Dinner = is_Dinner;
    }
}
