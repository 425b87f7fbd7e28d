package com.solnera.gosolo.server;

import com.solnera.gosolo.model.ResponseItem;

/**
 * Receives the reply of one WebService call, once, on the main thread.
 */
public interface WebServiceResponse {
    void onWebServiceResponse(ResponseItem responseItem);
}
