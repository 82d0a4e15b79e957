package com.peldalio.sdk.android.core

import com.peldalio.sdk.android.common.DefaultPeldaLioSDK

/**
 * Entry point of the SDK: build() gives the one [PeldaLioSDK] of the process (building it loads
 * the SDK's Koin module, so it is done once).
 */
object PeldaLioSDKBuilder {
    @Volatile
    private var sdk: PeldaLioSDK? = null

    fun build(): PeldaLioSDK =
        sdk ?: synchronized(this) {
            sdk ?: DefaultPeldaLioSDK().also { sdk = it }
        }
}
