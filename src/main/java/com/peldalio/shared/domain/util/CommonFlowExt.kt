package com.peldalio.shared.domain.util

import kotlinx.coroutines.flow.Flow

/** Wraps the flow so that callers without coroutines can collect it with callbacks. */
fun <T> Flow<T>.asCommonFlow(): CommonFlow<T> = CommonFlow(this)
