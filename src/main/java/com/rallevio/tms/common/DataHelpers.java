package com.rallevio.tms.common;

import com.rallevio.tms.models.ListResponseModel;
import com.rallevio.tms.models.ResponseModel;
import com.rallevio.tms.models.ResponseModelBase;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class DataHelpers {
    private DataHelpers() { }

    /**
     * Method returns payload of a single item response.
     * @param response {ResponseModelBase} Backend response.
     * @return Payload, or null when the response carries no single item.
     */
    @SuppressWarnings("unchecked")
    public static <T> T safePayload(ResponseModelBase response) {
        if (response instanceof ResponseModel) {
            return ((ResponseModel<T>) response).getPayload();
        }

        return null;
    }

    /**
     * Method returns payload of a list response.
     * @param response {ResponseModelBase} Backend response.
     * @return Payload, or an empty list when the response carries no list.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> safeListPayload(ResponseModelBase response) {
        if (response instanceof ListResponseModel) {
            ArrayList<T> payload = ((ListResponseModel<T>) response).getPayload();

            if (payload != null) {
                return payload;
            }
        }

        return new ArrayList<>();
    }

    /**
     * Method encodes free text for one URL path segment; a space becomes %20.
     * @param value {String} Text to encode.
     * @return {String} Encoded text.
     */
    public static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
