package com.peldalio.shared.interacators.payment

import com.peldalio.shared.domain.util.CommonFlow
import com.peldalio.shared.domain.util.DataState
import com.peldalio.shared.domain.util.asCommonFlow
import com.peldalio.shared.errorhandling.AppException
import com.peldalio.shared.errorhandling.NetworkErrorMapper
import kotlinx.coroutines.flow.flow

/**
 * crossinline is required because block runs inside the flow lambda. Emits loading, then data or
 * error; non-AppException failures are mapped by NetworkErrorMapper.
 */
private inline fun <T> executeCatching(crossinline block: suspend () -> T): CommonFlow<DataState<T>> {
    return flow {
        try {
            emit(DataState.loading())
            val result = block()
            emit(DataState.data(result))
        } catch (e: Throwable) {
            val appException = if (e is AppException) e else NetworkErrorMapper().mapThrowable(e)
            emit(DataState.error(appException))
        }
    }.asCommonFlow()
}
