/*
 * Converts a network AuthResponse into the SDK's AuthenticationData. The nested User and AuthToken
 * are built only when the response carries them, and the method returns null only when the
 * response has no data block at all.
 */
package com.peldalio.sdk.android.network.model;

import com.peldalio.shared.datasource.network.model.auth.AuthData;
import com.peldalio.shared.datasource.network.model.auth.AuthResponse;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthenticationDataKt {

    /**
     * Throws if the receiver is null. A user or token missing from the data block becomes a null
     * field rather than a null result.
     */
    @Nullable
    public static final AuthenticationData toAuthData(@NotNull AuthResponse authResponse) {
        Intrinsics.checkNotNullParameter(authResponse, "<this>");
        AuthData data = authResponse.getData();
        User authUser = null;
        // The user is built only when both the data block and its user are present; otherwise
        // authUser stays null.
        if ((data != null ? data.getUser() : null) != null) {
            // Arguments go in the order superuser flag, name, id, email, org-admin flag, each read
            // again through getData().
            authUser = new User(
                authResponse.getData() != null && authResponse.getData().getUser() != null ? authResponse.getData().getUser().isSuperuser() : null, 
                authResponse.getData() != null && authResponse.getData().getUser() != null ? authResponse.getData().getUser().getName() : null, 
                authResponse.getData() != null && authResponse.getData().getUser() != null ? authResponse.getData().getUser().getId() : null, 
                authResponse.getData() != null && authResponse.getData().getUser() != null ? authResponse.getData().getUser().getEmail() : null, 
                authResponse.getData() != null && authResponse.getData().getUser() != null ? authResponse.getData().getUser().isOrgAdmin() : null);
        }

        AuthToken authToken = null;
        // Same pattern for the token: it needs both data and token, and carries the access and
        // refresh values.
        if ((authResponse.getData() != null ? authResponse.getData().getToken() : null) != null) {
            authToken = new AuthToken(
                authResponse.getData() != null && authResponse.getData().getToken() != null ? authResponse.getData().getToken().getAccess() : null, 
                authResponse.getData() != null && authResponse.getData().getToken() != null ? authResponse.getData().getToken().getRefresh() : null);
        }

        // A data block holding neither user nor token still yields AuthenticationData(null, null);
        // only an absent block gives null.
        if (authResponse.getData() == null) {
            return null;
        }

        return new AuthenticationData(authUser, authToken);
    }
}
