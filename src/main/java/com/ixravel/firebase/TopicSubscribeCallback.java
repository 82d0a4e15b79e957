/*
 * Handles the device registration reply: errors go to ErrorHandler, and a success is logged and,
 * for a logged-in user, followed by updateDevice with the stored push token and current language,
 * whose reply LogCallback handles.
 */
package com.ixravel.firebase;

import app.core.ErrorHandler;

import app.network.ResponseCallback;

import repository.ItemRepository;

import app.core.AuthManager;
import app.core.LocaleManager;
import app.core.Logger;

public final class TopicSubscribeCallback implements ResponseCallback {

    @Override
    public void onError(Object error) {
        ErrorHandler.handleError(error);
    }

    @Override
    public void onSuccess(Object response) {
        Logger.log(response.toString());
        // A guest or an empty stored token skips the update, so the callback ends after logging.
        if (AuthManager.getInstance().isLoggedIn() && !AuthManager.getInstance().getPushToken().isEmpty()) {
            ItemRepository.getInstance()
                    .updateDevice(
                            AuthManager.getInstance().getPushToken(),
                            LocaleManager.getInstance().getLanguage(),
                            new LogCallback()
                    );
        }
    }
}
