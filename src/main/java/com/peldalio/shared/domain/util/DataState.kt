/*
 * Holds one state of a request: its data, its error or a loading flag.
 */
package com.peldalio.shared.domain.util

import com.peldalio.shared.errorhandling.AppException

data class DataState<T>(
    val data: T? = null,
    val error: AppException? = null,
    val isLoading: Boolean = false,
) {
    /**
     * Each factory sets a single field and leaves the others null or false.
     */
    companion object {
        fun <T> loading() = DataState<T>(isLoading = true)
        fun <T> error(error: AppException) = DataState<T>(error = error)
        fun <T> data(data: T? = null) = DataState(data = data)
    }
}
