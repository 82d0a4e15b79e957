package com.peldalio.shared.errorhandling

import java.io.IOException

/**
 * Maps server error answers and transport failures to [AppException].
 */
class NetworkErrorMapper {
    /** A server error: its message (or the extras, or the HTTP failure) becomes the exception's message. */
    fun mapServerError(
        code: Int?,
        message: String?,
        extras: List<String>,
        exception: Throwable,
    ): AppException {
        val text = message?.takeIf { it.isNotBlank() }
            ?: extras.firstOrNull()?.takeIf { it.isNotBlank() }
            ?: exception.message
        return AppException(message = text, code = code, extras = extras, cause = exception)
    }

    /** Any other failure: network errors get a readable message, the rest keep theirs. */
    fun mapThrowable(throwable: Throwable): AppException {
        if (throwable is AppException) return throwable
        val text = when (throwable) {
            is IOException -> "Network error, please check your connection"
            else -> throwable.message ?: throwable.javaClass.simpleName
        }
        return AppException(message = text, cause = throwable)
    }
}
