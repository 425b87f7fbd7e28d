package com.solnera.gosolo.server;

/**
 * The backend's API calls. Each one is reached at WebService.SERVER_URL + "api/" + its name.
 */
public class Services {

    public enum Service {
        ADD_UPDATE_VEHICLE,
        BOOK_ROOM,
        CHANGE_PASSWORD,
        DELETE_MY_VEHICLE,
        EMAIL_VERIFICATION,
        EXTERNAL_LOGIN,
        FORGOT_PASSWORD,
        GET_CITIES,
        GET_DRIVER_RIDE_HISTORY,
        GET_HOTEL_GALLERY,
        GET_HOTEL_LIST,
        GET_MY_NOTIFICATIONS,
        GET_MY_VEHICLES,
        GET_PHOTOGRAPHER_GALLERY,
        GET_PHOTOGRAPHER_LIST,
        GET_ROUTES,
        GET_SPECIFIC_DRIVER_ROUTE,
        GET_TOURIST_HOTEL_BOOKING_HISTORY,
        GET_TOURIST_PHOTOGRAPHER_BOOKING_HISTORY,
        GET_TOURIST_RIDE_HISTORY,
        HIRE_PHOTOGRAPHER,
        LOGIN,
        LOGOUT,
        REGISTER,
        REGISTER_TOKEN,
        REQUEST_RIDE,
        SET_DRIVER_ROUTE,
        UPDATE_PROFILE_WITHOUT_IMAGE,
        UPDATE_PROFILE_WITH_IMAGE,
        UPDATE_RIDE_STATUS,
        UPLOAD_IMAGE
    }

    /**
     * The path of the call below "api/", with no leading slash.
     */
    public static String getServiceName(Service service) {
        return service.name();
    }
}
