/*
 * Gson-mapped, Serializable hotel image entry. One getter returns the full URL on the server base
 * and the other returns the raw relative path. Hotel_Id is a String here, while Hotel's own Id is
 * a Long.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;
import com.solnera.gosolo.server.WebService;

import java.io.Serializable;

public class HotelGallery implements Serializable {
    @SerializedName("Id")
    private Long Id;

    @SerializedName("ImageUrl")
    private String ImageUrl;

    @SerializedName("Hotel_Id")
    private String Hotel_Id;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getImageUrl() {
        // The prefix is added even when the path is null, so this never returns null.
        return WebService.SERVER_URL + ImageUrl;
    }

    /**
     * Returns the path exactly as stored, without the base.
     */
    public String getImageUrlWithoutBase() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getHotel_Id() {
        return Hotel_Id;
    }

    public void setHotel_Id(String hotel_Id) {
        Hotel_Id = hotel_Id;
    }
}
