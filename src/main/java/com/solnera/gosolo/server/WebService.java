package com.solnera.gosolo.server;

import android.content.Context;

import com.solnera.gosolo.backthread.AsyncJob;
import com.solnera.gosolo.model.CustomAddress;
import com.solnera.gosolo.model.ResponseItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client of the backend and of Google's web services. callService returns at once; the request
 * runs on its own thread and the reply reaches the callback exactly once, on the main thread.
 * method 0 sends the parameters as a GET query, 1 as a POST form (application/x-www-form-urlencoded).
 */
public class WebService {

    public static final String SERVER_URL = System.getProperty("gosolo.server", "http://127.0.0.1:8080/");
    public static final String GOOGLE_URL = System.getProperty("gosolo.google", "http://127.0.0.1:8080/");

    /**
     * Calls SERVER_URL + "api/" + the service name. headers become request headers, params the
     * query or form fields. showProgress shows a non-cancelable dialog until the reply is handed on (AsyncJob).
     */
    public void callService(Context context, int method, boolean showProgress, Services.Service service, HashMap<String, String> headers, HashMap<String, String> params, WebServiceResponse webServiceResponse) {
        call(context, method, showProgress, SERVER_URL + "api/" + Services.getServiceName(service), headers, params, webServiceResponse);
    }

    /**
     * Calls a full URL, such as a Google web service, with no headers or parameters.
     */
    public void callService(Context context, int method, boolean showProgress, String url, WebServiceResponse webServiceResponse) {
        call(context, method, showProgress, url, null, null, webServiceResponse);
    }

    /**
     * Synchronous, so it must run off the main thread. Returns one place per prediction, or an
     * empty list when the request fails.
     */
    public ArrayList<CustomAddress> fetchGooglePlaceAutoComplete(Context context, String input) {
        ArrayList<CustomAddress> customAddresses = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("input", input);
        ResponseItem responseItem = request(0, GOOGLE_URL + "maps/api/place/autocomplete/json", null, params);
        if (!responseItem.isError()) {
            try {
                JSONArray predictions = new JSONObject(responseItem.getResponse()).getJSONArray("predictions");
                for (int i = 0; i < predictions.length(); i++) {
                    JSONObject prediction = predictions.getJSONObject(i);
                    JSONObject formatting = prediction.getJSONObject("structured_formatting");
                    CustomAddress customAddress = new CustomAddress(formatting.optString("main_text"), formatting.optString("secondary_text"), true);
                    customAddress.setPlaceID(prediction.optString("place_id"));
                    customAddresses.add(customAddress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customAddresses;
    }

    private void call(Context context, final int method, boolean showProgress, final String url, final HashMap<String, String> headers, final HashMap<String, String> params, final WebServiceResponse webServiceResponse) {
        new AsyncJob.AsyncJobBuilder<ResponseItem>(context, showProgress)
                .doInBackground(new AsyncJob.AsyncAction<ResponseItem>() {
                    @Override
                    public ResponseItem doAsync() {
                        return request(method, url, headers, params);
                    }
                })
                .doWhenFinished(new AsyncJob.AsyncResultAction<ResponseItem>() {
                    @Override
                    public void onResult(ResponseItem responseItem) {
                        webServiceResponse.onWebServiceResponse(responseItem);
                    }
                })
                .create().start();
    }

    private static ResponseItem request(int method, String url, Map<String, String> headers, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            String form = encode(params);
            if (method == 0 && !form.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + form;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (method == 1) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(form.getBytes("UTF-8"));
                outputStream.close();
            }
            int statusCode = connection.getResponseCode();
            boolean error = statusCode < 200 || statusCode > 299;
            String body = read(error ? connection.getErrorStream() : connection.getInputStream());
            return fromBody(error, statusCode, body);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseItem(true, 0, null, null, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the {"Message", "Result"} envelope when the body has one. The message to show is
     * Result.ErrorMessage, else Result when it is text, else Message.
     */
    private static ResponseItem fromBody(boolean error, int statusCode, String body) {
        String status = null;
        String serviceMessage = null;
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.has("Message")) {
                status = jsonObject.getString("Message");
                serviceMessage = status;
            }
            Object result = jsonObject.opt("Result");
            if (result instanceof String) {
                serviceMessage = (String) result;
            } else if (result instanceof JSONObject && ((JSONObject) result).opt("ErrorMessage") instanceof String) {
                serviceMessage = ((JSONObject) result).getString("ErrorMessage");
            }
        } catch (Exception e) {
            // Not an envelope, e.g. a Google reply: only the raw body is kept.
        }
        return new ResponseItem(error, statusCode, status, body, serviceMessage);
    }

    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        }
        return form.toString();
    }

    private static String read(InputStream inputStream) throws Exception {
        if (inputStream == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, count);
        }
        inputStream.close();
        return outputStream.toString("UTF-8");
    }
}
