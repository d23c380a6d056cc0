/*
 * Sends one HTTP request per call on a new thread and turns the JSON answer into a response model.
 * The public methods differ only in verb, body and target type: GET reads into ResponseModel or
 * ListResponseModel of the given payload class, while PUT and POST read only the base envelope.
 * invoke starts the thread and routes either the parsed response or the exception to the callback.
 * request does the connection work and fails on a status of 400 or more or on an empty body.
 */
package com.rallevio.tms.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.rallevio.tms.callbacks.BackendCallback;
import com.rallevio.tms.common.storage.AppHostVerifier;
import com.rallevio.tms.models.ListResponseModel;
import com.rallevio.tms.models.RequestMetadata;
import com.rallevio.tms.models.ResponseModel;
import com.rallevio.tms.models.ResponseModelBase;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

/**
 * Calls the web API on a background thread and hands the JSON envelope, read into the response
 * model, to the callback. Callers post to the UI thread themselves.
 */
public final class BackendRepository {
    private BackendRepository() { }

    /**
     * Applied to both connecting and reading, so each phase of a call to a dead or silent server
     * gives up on its own after this long.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Dates in request bodies are written, and dates in answers parsed, in this pattern, which has
     * no time zone part.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    public static void invokeGetWebService(RequestMetadata requestMetadata, String url, Class<?> payloadType,
                                           boolean isList, BackendCallback callback) {
        // For example, isList true with payload class OrderItemModel gives
        // ListResponseModel<OrderItemModel>, which lets Gson fill a typed payload list.
        Type responseType = TypeToken.getParameterized(isList ? ListResponseModel.class : ResponseModel.class,
                payloadType).getType();

        invoke(requestMetadata, url, "GET", null, responseType, callback);
    }

    public static void invokePutWebService(RequestMetadata requestMetadata, String url, BackendCallback callback) {
        invoke(requestMetadata, url, "PUT", null, ResponseModelBase.class, callback);
    }

    public static void invokePostWebService(RequestMetadata requestMetadata, String url, Object body,
                                            BackendCallback callback) {
        invoke(requestMetadata, url, "POST", body, ResponseModelBase.class, callback);
    }

    private static void invoke(RequestMetadata requestMetadata, String url, String method, Object body,
                               Type responseType, BackendCallback callback) {
        new Thread(() -> {
            ResponseModelBase response;

            try {
                // Any exception from connecting, the status check or parsing, Gson's unchecked
                // ones included, goes to onBackendFailure and ends the thread.
                response = request(url, method, body, responseType);
            } catch (Exception e) {
                callback.onBackendFailure(e);
                return;
            }

            // Called outside the try, so an exception thrown by the callback itself is not
            // reported as a backend failure.
            callback.onBackendSuccess(requestMetadata, response);
        }).start();
    }

    private static ResponseModelBase request(String url, String method, Object body, Type responseType)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

        // Plain http URLs, like the default API root, skip this; only https connections get
        // AppHostVerifier for their host name check.
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setHostnameVerifier(new AppHostVerifier());
        }

        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");

            // Only POST passes a body here, serialized with the same Gson and date format used for
            // reading.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");

                try (OutputStream output = connection.getOutputStream()) {
                    output.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }

            // Sends the request if it was not already sent; a refused or timed-out connection is
            // thrown from here as an IOException.
            int status = connection.getResponseCode();

            if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
                // A 404, for example, gives a message starting "HTTP 404", which LoginActivityTest
                // expects in its alert; statuses below 400 go on to parsing.
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage() + ": " + url);
            }

            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                ResponseModelBase response = gson.fromJson(reader, responseType);

                // Gson returns null for an empty stream, which would otherwise reach the callback
                // as a success with no response.
                if (response == null) {
                    throw new IOException("Empty response: " + url);
                }

                return response;
            }
        } finally {
            // Runs on every path, thrown errors included, after the reader above has been closed.
            connection.disconnect();
        }
    }
}
