package com.peldalio.sdk.android.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Resolves from the SDK's own Koin container (not the host's), loading the SDK module the first
 * time it is needed.
 */
interface PeldaLioSdkKoinComponent : KoinComponent {
    override fun getKoin(): Koin = SdkKoin.koin
}

private object SdkKoin {
    val koin: Koin by lazy {
        PeldaLioKoinApp.INSTANCE.`init$androidsdk_release`()
        PeldaLioKoinApp.INSTANCE.`getApp$androidsdk_release`()
    }
}
