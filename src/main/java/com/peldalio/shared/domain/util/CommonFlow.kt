/*
 * Wraps a Flow so callers collect it with a plain callback, delegating every Flow operation to the
 * wrapped flow.
 */
package com.peldalio.shared.domain.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CommonFlow<T>(
    private val origin: Flow<T>
) : Flow<T> by origin {
    /**
     * Each call starts a separate collection, and without a scope it runs on Dispatchers.Main.
     */
    fun collectCommon(scope: CoroutineScope? = null, callback: (T) -> Unit) {
        onEach {
            callback(it)
        }.launchIn(scope ?: CoroutineScope(Dispatchers.Main))
    }
}
