/*
 * A vehicle record that Gson maps to and from JSON through fixed @SerializedName keys. It is
 * Serializable, so it can travel as an Intent extra. It carries the owner's id in User_Id rather
 * than a User object. Every getter returns its field as stored.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vehicle implements Serializable {
    @SerializedName("Id")
    private Long Id;
    @SerializedName("Vehicle_No")
    private String Vehicle_No;
    @SerializedName("Vehicle_Type")
    private String Vehicle_Type;
    @SerializedName("Vehicle_Model")
    private String Vehicle_Model;
    @SerializedName("Color")
    private String Color;
    /**
     * Boxed Integer, so a missing "Capacity" key leaves null rather than 0.
     */
    @SerializedName("Capacity")
    private Integer Capacity;
    @SerializedName("User_Id")
    private Long User_Id;
    /**
     * The field name differs from its JSON key "ImageUrl". Unlike User.getImageUrl, getImages adds
     * no server prefix, so callers get the value exactly as the server sent it.
     */
    @SerializedName("ImageUrl")
    private String Images;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getVehicle_No() {
        return Vehicle_No;
    }

    public void setVehicle_No(String vehicle_No) {
        Vehicle_No = vehicle_No;
    }

    public String getVehicle_Type() {
        return Vehicle_Type;
    }

    public void setVehicle_Type(String vehicle_Type) {
        Vehicle_Type = vehicle_Type;
    }

    public String getVehicle_Model() {
        return Vehicle_Model;
    }

    public void setVehicle_Model(String vehicle_Model) {
        Vehicle_Model = vehicle_Model;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public Integer getCapacity() {
        return Capacity;
    }

    public void setCapacity(Integer capacity) {
        Capacity = capacity;
    }

    public Long getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(Long user_Id) {
        User_Id = user_Id;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }
}
