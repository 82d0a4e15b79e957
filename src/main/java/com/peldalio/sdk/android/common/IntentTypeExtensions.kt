@file:JvmName("IntentTypeInterop")

package com.peldalio.sdk.android.common

import com.peldalio.shared.util.Type

/** The shared module's type for this intent type (see IntentUseCaseKt.toKmmType). */
internal fun IntentType.toKmmType(): Type = IntentUseCaseKt.toKmmType(this)
