package com.peldalio.shared.errorhandling

/**
 * The error every SDK call reports: [code] is the server's error code when the server answered,
 * [extras] its detail messages.
 */
open class AppException(
    message: String? = null,
    val code: Int? = null,
    val extras: List<String> = emptyList(),
    cause: Throwable? = null,
) : Exception(message, cause)
