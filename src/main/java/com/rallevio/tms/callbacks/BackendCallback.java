package com.rallevio.tms.callbacks;

import com.rallevio.tms.models.RequestMetadata;
import com.rallevio.tms.models.ResponseModelBase;

/**
 * Receives the answer of a BackendRepository call. Both methods run on the background thread of
 * the call, so implementations post any UI work themselves.
 */
public interface BackendCallback {
    void onBackendSuccess(RequestMetadata requestMetadata, ResponseModelBase responseModelBase);

    void onBackendFailure(Exception e);
}
