package com.solnera.gosolo.model;

/**
 * The outcome of one WebService call. error is true when no reply came (statusCode 0) or the HTTP
 * status was not 2xx. status is the reply's "Message", response the whole body, serviceMessage the
 * text to show when status is not "Success".
 */
public class ResponseItem {
    private boolean error;
    private int statusCode;
    private String status;
    private String response;
    private String serviceMessage;

    public ResponseItem(boolean error, int statusCode, String status, String response, String serviceMessage) {
        this.error = error;
        this.statusCode = statusCode;
        this.status = status;
        this.response = response;
        this.serviceMessage = serviceMessage;
    }

    public boolean isError() {
        return error;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }
}
