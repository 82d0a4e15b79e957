/*
 * Fetches demo intents for an access token as a cold flow that emits a loading state, then either
 * the service's response as data or an error state; the request is made again on every collection.
 */
package com.peldalio.shared.interacators.sandbox

import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse
import com.peldalio.shared.datasource.services.SandboxService
import com.peldalio.shared.domain.util.CommonFlow
import com.peldalio.shared.domain.util.DataState
import com.peldalio.shared.domain.util.asCommonFlow
import com.peldalio.shared.errorhandling.AppException
import com.peldalio.shared.errorhandling.NetworkErrorMapper
import kotlinx.coroutines.flow.flow

class SandboxUseCase(
    private val sandboxService: SandboxService
) {
    fun getDemoIntents(
        accessToken: String
    ): CommonFlow<DataState<DemoIntentResponse>> {
        return flow {
            try {
                emit(DataState.loading())
                val response = sandboxService.getDemoIntents(accessToken)
                emit(DataState.data(response))
            } catch (e: Throwable) {
                // An AppException is emitted as it is; any other throwable is first converted by a
                // new NetworkErrorMapper.
                val appException = if (e is AppException) e else NetworkErrorMapper().mapThrowable(e)
                emit(DataState.error(appException))
            }
        }.asCommonFlow()
    }
}
