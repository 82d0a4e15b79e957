/*
 * Pairs a user with its token pair; either part is null when missing.
 */
package com.peldalio.sdk.android.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationData(
    val user: User? = null,
    val token: AuthToken? = null,
)
