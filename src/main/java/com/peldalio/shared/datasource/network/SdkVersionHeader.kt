package com.peldalio.shared.datasource.network

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header

/** Header that tells the server which SDK build sends the request, e.g. "android@1.0.4". */
internal const val SDK_VERSION_HEADER = "x-sdk-version"

/** Sends [version] as the SDK version header with every request. */
internal fun DefaultRequest.DefaultRequestBuilder.handleSdkVersionHeaderHeader(version: String) {
    header(SDK_VERSION_HEADER, version)
}
