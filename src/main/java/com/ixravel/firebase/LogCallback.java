package com.ixravel.firebase;

import helpers.ViewBindings;

import app.network.ResponseCallback;

import app.core.Logger;

/**
 * Logs successful responses and passes errors to the shared error handler.
 */
public final class LogCallback implements ResponseCallback {

    @Override
    public void onError(Object error) {
        ViewBindings.handleError(error);
    }

    @Override
    public void onSuccess(Object response) {
        Logger.log(response.toString());
    }
}
