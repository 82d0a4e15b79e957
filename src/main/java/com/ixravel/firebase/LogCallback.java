/*
 * Handles a network reply by passing errors to ErrorHandler and logging the string form of a
 * success; it keeps no state.
 */
package com.ixravel.firebase;

import app.core.ErrorHandler;

import app.network.ResponseCallback;

import app.core.Logger;

public final class LogCallback implements ResponseCallback {

    @Override
    public void onError(Object error) {
        ErrorHandler.handleError(error);
    }

    @Override
    public void onSuccess(Object response) {
        Logger.log(response.toString());
    }
}
