/*
 * Shared constants: integer codes for startActivityForResult and permission requests, string names
 * used as Intent extra and preference keys, and one integer count. Code that writes a value and
 * code that reads it must use the same constant, so changing a string here changes the key on both
 * sides.
 */
package com.solnera.gosolo.preferences;

public class Keys {
    //request codes
    public static final int DRIVER_PREFERENCE_REQUEST_CODE = 701;
    /**
     * The request codes are all distinct, so a result handler can tell which request returned by
     * the code alone.
     */
    public static final int VEHICLE_REQUEST_CODE = 801;
    public static final int STORAGE_PERMISSION_REQUEST_CODE_FOR_CAMERA = 201;
    public static final int STORAGE_PERMISSION_REQUEST_CODE_FOR_GALLERY = 301;
    public static final int CAMERA_REQUEST_CODE = 401;
    public static final int GALLERY_REQUEST_CODE = 501;
    public static final int UPDATE_PROFILE_REQUEST_CODE = 601;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 901;

    /**
     * AddEditDriverPreferenceScreen uses DRIVER_PREFERENCES_LIST, DRIVER_PREFERENCE,
     * DRIVER_PREFERENCE_POS and IS_DRIVER_PREFERENCE_EDIT_MODE as Intent extra names. Its caller
     * must use the same constants.
     */
    public static final String IS_USER_LOGGED_IN = "isUserLoggedIn";
    public static final String DRIVER_PREFERENCES_LIST = "driverPreferencesList";
    public static final String DRIVER_PREFERENCE = "driverPreference";
    public static final String VEHICLE = "vehicle";
    public static final String DRIVER_PREFERENCE_POS = "driverPreferencePos";
    public static final String VEHICLE_POS = "vehiclePos";
    public static final String IS_DRIVER_PREFERENCE_EDIT_MODE = "isDriverPreferenceEditMode";
    public static final String IS_VEHICLE_EDIT_MODE = "isVehicleEditMode";
    public static final String CURRENT_IMAGE_INDEX = "currentImageIndex";
    public static final String APP_OPEN_TIMES = "appOpenTimes";
    public static final String SHOULD_SHOW_RATE_DIALOG = "shouldShowRateDialog";
    public static final String IMAGE_URL = "imageUrl";
    public static final String TOKEN = "token";
    public static final String REFRESH_TOKEN_ON_SPLASH = "refreshTokenOnSplash";
    public static final String USER = "user";
    public static final String SHOW_PROFILE_NUMBER = "showProfileNumber";

    public static final String RIDE = "ride";
    public static final String ROUTE = "route";
    public static final String PHOTOGRAPHER = "photographer";
    public static final String HOTEL = "hotel";

    /**
     * This is a count, not a key, unlike the strings above it.
     */
    public static final int SHOW_DIALOG_ON_APP_LAUNCH_TIMES = 5;
}
