package com.peldalio.shared.datasource.services;

import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SandboxService {

    /**
     * This is a suspend function. The DemoIntentResponse arrives through the Continuation, and the
     * token is the only input.
     */
    @Nullable
    Object getDemoIntents(@NotNull String token, @NotNull Continuation<? super DemoIntentResponse> continuation);
}
