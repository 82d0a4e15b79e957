/*
 * Runs the login request inside a cold flow that emits a loading state, then the service's
 * AuthResponse as data, or an error state if the call throws; each collection of the flow repeats
 * the request.
 */
package com.peldalio.shared.interacators.auth

import com.peldalio.shared.datasource.network.model.auth.AuthResponse
import com.peldalio.shared.datasource.services.AuthService
import com.peldalio.shared.domain.util.CommonFlow
import com.peldalio.shared.domain.util.DataState
import com.peldalio.shared.domain.util.asCommonFlow
import com.peldalio.shared.errorhandling.AppException
import com.peldalio.shared.errorhandling.NetworkErrorMapper
import kotlinx.coroutines.flow.flow

class AuthUseCase(
    private val authService: AuthService
) {
    fun login(email: String, password: String): CommonFlow<DataState<AuthResponse>> {
        return flow {
            try {
                emit(DataState.loading())
                val response = authService.login(email, password)
                emit(DataState.data(response))
            } catch (e: Throwable) {
                // AppExceptions pass through unchanged; every other throwable is converted by a
                // new NetworkErrorMapper before being emitted.
                val appException = if (e is AppException) e else NetworkErrorMapper().mapThrowable(e)
                emit(DataState.error(appException))
            }
        }.asCommonFlow()
    }
}
