/*
 * Gson-mapped photographer image entry, built the same way as HotelGallery but not Serializable.
 * One getter returns the full URL on the server base and the other returns the raw path.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;
import com.solnera.gosolo.server.WebService;

public class PhotographerGallery {
    @SerializedName("Id")
    private Long Id;

    @SerializedName("ImageUrl")
    private String ImageUrl;

    @SerializedName("Photographer_Id")
    private String Photographer_Id;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getImageUrl() {
        // The prefix is added even to a null path, so the result is never null.
        return WebService.SERVER_URL + ImageUrl;
    }

    /**
     * Returns the stored relative path unchanged.
     */
    public String getImageUrlWithoutBase() {
        return  ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getPhotographer_Id() {
        return Photographer_Id;
    }

    public void setPhotographer_Id(String photographer_Id) {
        Photographer_Id = photographer_Id;
    }
}
