/*
 * Gson-mapped record of a photographer booking. It holds the booking's Id, From, and Status, plus
 * two people, each given both as an id and as a nested User. Unlike PhotographerHistoryBooking,
 * the Id here is a String and the class is not Serializable, so it cannot travel as a Serializable
 * extra.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;

public class BookPhotographerHistory {
    @SerializedName("Id")
    private String Id;

    @SerializedName("From")
    private String From;

    /**
     * A boxed Integer stays null when the key is absent, so it must be checked before unboxing.
     */
    @SerializedName("Status")
    private Integer Status;

    @SerializedName("User_Id")
    private Long User_Id;

    /**
     * The JSON may carry only User_Id. In that case this nested object stays null even though the
     * id is set.
     */
    @SerializedName("User")
    private User User;

    @SerializedName("Photographer_Id")
    private Long Photographer_Id;

    /**
     * This field is filled the same way as User, from the "Photographer" key, independently of
     * Photographer_Id.
     */
    @SerializedName("Photographer")
    private User Photographer;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public Long getPhotographer_Id() {
        return Photographer_Id;
    }

    public void setPhotographer_Id(Long photographer_Id) {
        Photographer_Id = photographer_Id;
    }

    public User getPhotographer() {
        return Photographer;
    }

    public void setPhotographer(User photographer) {
        Photographer = photographer;
    }
}
