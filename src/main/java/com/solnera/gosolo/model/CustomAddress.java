package com.solnera.gosolo.model;

/**
 * A place picked from the autocomplete list (isPlace true, with a place id) or a map pin turned
 * into an address (isPlace false, empty place name).
 */
public class CustomAddress {
    private String placeName;
    private String address;
    private boolean isPlace;
    private String placeID;
    private double lat;
    private double lng;

    public CustomAddress(String placeName, String address, boolean isPlace) {
        this.placeName = placeName;
        this.address = address;
        this.isPlace = isPlace;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isPlace() {
        return isPlace;
    }

    public String getPlaceID() {
        return placeID;
    }

    public void setPlaceID(String placeID) {
        this.placeID = placeID;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
