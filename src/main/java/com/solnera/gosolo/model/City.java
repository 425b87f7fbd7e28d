/*
 * City entry that can come either from JSON through Gson or from the constructor with a local
 * image resource int. getCity_Image turns the stored relative path into a full URL on the server
 * base. The setter and the Gson field take only the relative part.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;
import com.solnera.gosolo.server.WebService;

import java.io.Serializable;

public class City implements Serializable {
    @SerializedName("Id")
    private String Id;

    @SerializedName("City_Name")
    private String City_Name;

    @SerializedName("ImageUrl")
    private String ImageUrl;

    /**
     * Has no SerializedName and is not set by JSON. A City that Gson creates skips the
     * constructor, so this stays 0.
     */
    private int cityLocalImage;

    public City(String id, String city_Name, int cityLocalImage) {
        Id = id;
        City_Name = city_Name;
        this.cityLocalImage = cityLocalImage;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCity_Name() {
        return City_Name;
    }

    public void setCity_Name(String city_Name) {
        City_Name = city_Name;
    }

    public String getCity_Image() {
        if (ImageUrl != null) {
            // For example, a stored path "/c.png" comes back as SERVER_URL + "/c.png". A null path
            // stays null and is not turned into a URL.
            return WebService.SERVER_URL + ImageUrl;
        } else {
            return ImageUrl;
        }
    }

    public void setCity_Image(String city_Image) {
        this.ImageUrl = city_Image;
    }

    public int getCityLocalImage() {
        return cityLocalImage;
    }

    public void setCityLocalImage(int cityLocalImage) {
        this.cityLocalImage = cityLocalImage;
    }
}
