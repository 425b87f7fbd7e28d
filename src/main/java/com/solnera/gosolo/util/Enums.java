package com.solnera.gosolo.util;

public class Enums {

    /**
     * Status of a ride, hotel booking or photographer booking; the ordinal is the server's code.
     */
    public enum RequestStatus {
        PENDING("Pending"),
        ACCEPTED("Accepted"),
        COMPLETED("Completed"),
        REJECTED("Rejected");

        private final String text;

        RequestStatus(String text) {
            this.text = text;
        }

        /**
         * 0 pending, 1 accepted, 2 completed, 3 rejected; any other code gives an empty text.
         */
        public static String getStatusText(int status) {
            RequestStatus[] statuses = values();
            return status >= 0 && status < statuses.length ? statuses[status].text : "";
        }
    }
}
