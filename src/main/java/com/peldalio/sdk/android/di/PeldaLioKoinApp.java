package com.peldalio.sdk.android.di;

import org.jetbrains.annotations.NotNull;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;

import kotlin.collections.CollectionsKt;

public final class PeldaLioKoinApp {
    public static final PeldaLioKoinApp INSTANCE = new PeldaLioKoinApp();

    /**
     * Created once when the class loads; definitions resolved from getApp's container are only
     * available after init has registered the PeldaLio module.
     */
    @NotNull
    private static final KoinApplication koinApplication = KoinApplication.Companion.init();

    private PeldaLioKoinApp() {
    }

    @NotNull
    public final Koin getApp$androidsdk_release() {
        return koinApplication.getKoin();
    }

    public final void init$androidsdk_release() {
        koinApplication.modules(CollectionsKt.listOf(PeldaLioModuleKt.getPeldaLioModule()));
    }
}
