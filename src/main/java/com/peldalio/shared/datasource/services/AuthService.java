package com.peldalio.shared.datasource.services;

import com.peldalio.shared.datasource.network.model.auth.AuthResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthService {

    /**
     * This is a Kotlin suspend function. The AuthResponse is delivered through the Continuation,
     * and the Object return may be a suspension marker instead of the value.
     */
    @Nullable
    Object login(@NotNull String userName, @NotNull String password, @NotNull Continuation<? super AuthResponse> continuation);
}
